/*
 * Creates RegisterViewModel from two dependencies. get() resolves a RegisterUseCase and then a
 * TermUseCase from their providers, and newInstance passes them to the constructor in that same
 * order.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import com.belnofen.two.three.poster.domain.usecase.RegisterUseCase;
import com.belnofen.two.three.poster.domain.usecase.TermUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<RegisterUseCase> useCaseProvider;

  private final Provider<TermUseCase> termUseCaseProvider;

  public RegisterViewModel_Factory(Provider<RegisterUseCase> useCaseProvider,
      Provider<TermUseCase> termUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.termUseCaseProvider = termUseCaseProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Each get() returns a new view model built from freshly requested use cases. The argument
    // order matches the constructor, with registration first and terms second, and the two types
    // differ, so swapping them would not compile.
    return newInstance(useCaseProvider.get(), termUseCaseProvider.get());
  }

  public static RegisterViewModel_Factory create(Provider<RegisterUseCase> useCaseProvider,
      Provider<TermUseCase> termUseCaseProvider) {
    return new RegisterViewModel_Factory(useCaseProvider, termUseCaseProvider);
  }

  public static RegisterViewModel newInstance(RegisterUseCase useCase, TermUseCase termUseCase) {
    return new RegisterViewModel(useCase, termUseCase);
  }
}
