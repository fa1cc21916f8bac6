/*
 * Lets Dagger build MyPurchasesViewModel. get reads the PostersUseCase provider on each call and
 * hands the result to newInstance, which calls the constructor; create is the static way to wrap a
 * provider.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import com.belnofen.two.three.poster.domain.usecase.PostersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyPurchasesViewModel_Factory implements Factory<MyPurchasesViewModel> {
  private final Provider<PostersUseCase> postersUseCaseProvider;

  public MyPurchasesViewModel_Factory(Provider<PostersUseCase> postersUseCaseProvider) {
    this.postersUseCaseProvider = postersUseCaseProvider;
  }

  @Override
  public MyPurchasesViewModel get() {
    // The provider is consulted on every call, so the factory never caches a use case.
    return newInstance(postersUseCaseProvider.get());
  }

  public static MyPurchasesViewModel_Factory create(
      Provider<PostersUseCase> postersUseCaseProvider) {
    return new MyPurchasesViewModel_Factory(postersUseCaseProvider);
  }

  public static MyPurchasesViewModel newInstance(PostersUseCase postersUseCase) {
    return new MyPurchasesViewModel(postersUseCase);
  }
}
