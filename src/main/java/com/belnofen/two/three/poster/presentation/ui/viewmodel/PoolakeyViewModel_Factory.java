/*
 * Lets Dagger build PoolakeyViewModel. get takes a PoolakeyUseCase from the stored provider on
 * each call and hands it to newInstance, which calls the constructor.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import com.belnofen.two.three.poster.domain.usecase.PoolakeyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoolakeyViewModel_Factory implements Factory<PoolakeyViewModel> {
  private final Provider<PoolakeyUseCase> poolakeyUseCaseProvider;

  public PoolakeyViewModel_Factory(Provider<PoolakeyUseCase> poolakeyUseCaseProvider) {
    this.poolakeyUseCaseProvider = poolakeyUseCaseProvider;
  }

  @Override
  public PoolakeyViewModel get() {
    // Because the provider is read on each call, two get calls return two separate view model
    // objects.
    return newInstance(poolakeyUseCaseProvider.get());
  }

  public static PoolakeyViewModel_Factory create(
      Provider<PoolakeyUseCase> poolakeyUseCaseProvider) {
    return new PoolakeyViewModel_Factory(poolakeyUseCaseProvider);
  }

  public static PoolakeyViewModel newInstance(PoolakeyUseCase poolakeyUseCase) {
    return new PoolakeyViewModel(poolakeyUseCase);
  }
}
