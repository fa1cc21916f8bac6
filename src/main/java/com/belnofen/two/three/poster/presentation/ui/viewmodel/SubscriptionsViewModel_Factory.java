/*
 * Produces SubscriptionsViewModel instances for the injector. It holds one SubscriptionsUseCase
 * provider, resolves it on each get(), and forwards the result to the constructor via newInstance.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import com.belnofen.two.three.poster.domain.usecase.SubscriptionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionsViewModel_Factory implements Factory<SubscriptionsViewModel> {
  private final Provider<SubscriptionsUseCase> subscriptionsUseCaseProvider;

  public SubscriptionsViewModel_Factory(
      Provider<SubscriptionsUseCase> subscriptionsUseCaseProvider) {
    this.subscriptionsUseCaseProvider = subscriptionsUseCaseProvider;
  }

  @Override
  public SubscriptionsViewModel get() {
    // A new view model is built on every call, and this class caches nothing between calls.
    return newInstance(subscriptionsUseCaseProvider.get());
  }

  public static SubscriptionsViewModel_Factory create(
      Provider<SubscriptionsUseCase> subscriptionsUseCaseProvider) {
    return new SubscriptionsViewModel_Factory(subscriptionsUseCaseProvider);
  }

  /**
   * Constructs the view model directly from a resolved use case, for callers that already have
   * one.
   */
  public static SubscriptionsViewModel newInstance(SubscriptionsUseCase subscriptionsUseCase) {
    return new SubscriptionsViewModel(subscriptionsUseCase);
  }
}
