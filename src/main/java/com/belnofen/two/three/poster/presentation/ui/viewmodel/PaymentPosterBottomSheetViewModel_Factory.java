/*
 * Lets Dagger build PaymentPosterBottomSheetViewModel from one PoolakeyUseCase provider. get asks
 * the provider for a use case on each call and passes it to newInstance, which runs the
 * constructor.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import com.belnofen.two.three.poster.domain.usecase.PoolakeyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentPosterBottomSheetViewModel_Factory implements Factory<PaymentPosterBottomSheetViewModel> {
  private final Provider<PoolakeyUseCase> poolakeyUseCaseProvider;

  public PaymentPosterBottomSheetViewModel_Factory(
      Provider<PoolakeyUseCase> poolakeyUseCaseProvider) {
    this.poolakeyUseCaseProvider = poolakeyUseCaseProvider;
  }

  @Override
  public PaymentPosterBottomSheetViewModel get() {
    return newInstance(poolakeyUseCaseProvider.get());
  }

  // Static entry for building the factory from a provider; it only stores the provider, so nothing
  // is resolved until get.
  public static PaymentPosterBottomSheetViewModel_Factory create(
      Provider<PoolakeyUseCase> poolakeyUseCaseProvider) {
    return new PaymentPosterBottomSheetViewModel_Factory(poolakeyUseCaseProvider);
  }

  public static PaymentPosterBottomSheetViewModel newInstance(PoolakeyUseCase poolakeyUseCase) {
    return new PaymentPosterBottomSheetViewModel(poolakeyUseCase);
  }
}
