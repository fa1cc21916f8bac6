/*
 * Produces PosterSaveUseCase instances from a PosterSaveRepository provider. The factory holds the
 * provider, and get() resolves it and builds the use case through newInstance, which callers may
 * also call directly with a repository they already hold.
 */
package com.belnofen.two.three.poster.domain.usecase;

import com.belnofen.two.three.poster.domain.repository.PosterSaveRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PosterSaveUseCase_Factory implements Factory<PosterSaveUseCase> {
  private final Provider<PosterSaveRepository> posterSaveRepositoryProvider;

  public PosterSaveUseCase_Factory(
      Provider<PosterSaveRepository> posterSaveRepositoryProvider) {
    this.posterSaveRepositoryProvider = posterSaveRepositoryProvider;
  }

  @Override
  public PosterSaveUseCase get() {
    // No instance is cached, so every call constructs a new use case.
    return newInstance(posterSaveRepositoryProvider.get());
  }

  public static PosterSaveUseCase_Factory create(
      Provider<PosterSaveRepository> posterSaveRepositoryProvider) {
    return new PosterSaveUseCase_Factory(posterSaveRepositoryProvider);
  }

  public static PosterSaveUseCase newInstance(PosterSaveRepository posterSaveRepository) {
    return new PosterSaveUseCase(posterSaveRepository);
  }
}
