/*
 * Builds VerifyViewModel from a VerifyUseCase and a RegisterUseCase. get() draws one value from
 * each provider, and newInstance forwards them to the constructor with the verification use case
 * first.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import com.belnofen.two.three.poster.domain.usecase.RegisterUseCase;
import com.belnofen.two.three.poster.domain.usecase.VerifyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyViewModel_Factory implements Factory<VerifyViewModel> {
  private final Provider<VerifyUseCase> useCaseProvider;

  /**
   * This is the same RegisterUseCase type that RegisterViewModel_Factory requests, so both
   * factories depend on one injected type.
   */
  private final Provider<RegisterUseCase> regUseCaseProvider;

  public VerifyViewModel_Factory(Provider<VerifyUseCase> useCaseProvider,
      Provider<RegisterUseCase> regUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.regUseCaseProvider = regUseCaseProvider;
  }

  @Override
  public VerifyViewModel get() {
    return newInstance(useCaseProvider.get(), regUseCaseProvider.get());
  }

  public static VerifyViewModel_Factory create(Provider<VerifyUseCase> useCaseProvider,
      Provider<RegisterUseCase> regUseCaseProvider) {
    return new VerifyViewModel_Factory(useCaseProvider, regUseCaseProvider);
  }

  /**
   * Static route for building the view model when both dependencies are already resolved,
   * bypassing the providers.
   */
  public static VerifyViewModel newInstance(VerifyUseCase useCase, RegisterUseCase regUseCase) {
    return new VerifyViewModel(useCase, regUseCase);
  }
}
