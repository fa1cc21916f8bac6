/*
 * Supplies a PaymentPosterBottomSheet with its PoolakeyUseCase after the sheet exists. create
 * wraps a Provider in an injector, and each injectMembers call takes a value from that Provider
 * and writes it into the sheet's poolakeyUseCase field through injectPoolakeyUseCase.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets;

import com.belnofen.two.three.poster.domain.usecase.PoolakeyUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentPosterBottomSheet_MembersInjector implements MembersInjector<PaymentPosterBottomSheet> {
  private final Provider<PoolakeyUseCase> poolakeyUseCaseProvider;

  public PaymentPosterBottomSheet_MembersInjector(Provider<PoolakeyUseCase> poolakeyUseCaseProvider)
      {
    this.poolakeyUseCaseProvider = poolakeyUseCaseProvider;
  }

  public static MembersInjector<PaymentPosterBottomSheet> create(
      Provider<PoolakeyUseCase> poolakeyUseCaseProvider) {
    return new PaymentPosterBottomSheet_MembersInjector(poolakeyUseCaseProvider);
  }

  @Override
  public void injectMembers(PaymentPosterBottomSheet instance) {
    // The Provider is asked on every call, so whether several sheets share one use case depends on
    // how that Provider is bound.
    injectPoolakeyUseCase(instance, poolakeyUseCaseProvider.get());
  }

  public static void injectPoolakeyUseCase(PaymentPosterBottomSheet instance,
      PoolakeyUseCase poolakeyUseCase) {
    instance.poolakeyUseCase = poolakeyUseCase;
  }
}
