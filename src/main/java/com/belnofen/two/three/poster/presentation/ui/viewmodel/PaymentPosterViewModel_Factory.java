/*
 * Lets Dagger build PaymentPosterViewModel. get resolves the stored PoolakeyUseCase provider each
 * time and passes the use case to newInstance, which calls the view model's constructor.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import com.belnofen.two.three.poster.domain.usecase.PoolakeyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentPosterViewModel_Factory implements Factory<PaymentPosterViewModel> {
  private final Provider<PoolakeyUseCase> poolakeyUseCaseProvider;

  public PaymentPosterViewModel_Factory(Provider<PoolakeyUseCase> poolakeyUseCaseProvider) {
    this.poolakeyUseCaseProvider = poolakeyUseCaseProvider;
  }

  @Override
  public PaymentPosterViewModel get() {
    return newInstance(poolakeyUseCaseProvider.get());
  }

  public static PaymentPosterViewModel_Factory create(
      Provider<PoolakeyUseCase> poolakeyUseCaseProvider) {
    return new PaymentPosterViewModel_Factory(poolakeyUseCaseProvider);
  }

  // Builds the view model directly from a use case that is already resolved, the same step get
  // takes after reading its provider.
  public static PaymentPosterViewModel newInstance(PoolakeyUseCase poolakeyUseCase) {
    return new PaymentPosterViewModel(poolakeyUseCase);
  }
}
