/*
 * Builds BitmapSaveUseCase instances on demand. Either create or the constructor wraps a provider
 * of BitmapSaveRepository, and get() resolves that provider and builds the use case through
 * newInstance, so both paths share one construction point.
 */
package com.belnofen.two.three.poster.domain.usecase;

import com.belnofen.two.three.poster.domain.repository.BitmapSaveRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BitmapSaveUseCase_Factory implements Factory<BitmapSaveUseCase> {
  private final Provider<BitmapSaveRepository> bitmapSaveRepositoryProvider;

  public BitmapSaveUseCase_Factory(
      Provider<BitmapSaveRepository> bitmapSaveRepositoryProvider) {
    this.bitmapSaveRepositoryProvider = bitmapSaveRepositoryProvider;
  }

  @Override
  public BitmapSaveUseCase get() {
    // Each call returns a separate use case; whether the repository is shared depends on what the
    // provider returns.
    return newInstance(bitmapSaveRepositoryProvider.get());
  }

  public static BitmapSaveUseCase_Factory create(
      Provider<BitmapSaveRepository> bitmapSaveRepositoryProvider) {
    return new BitmapSaveUseCase_Factory(bitmapSaveRepositoryProvider);
  }

  public static BitmapSaveUseCase newInstance(BitmapSaveRepository bitmapSaveRepository) {
    return new BitmapSaveUseCase(bitmapSaveRepository);
  }
}
