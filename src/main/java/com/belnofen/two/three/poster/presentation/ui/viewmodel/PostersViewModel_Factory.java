/*
 * Builds PostersViewModel objects for the dependency injector. get() takes a FramePosterUseCase
 * from the stored provider and hands it to newInstance, which calls the view model's constructor.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import com.belnofen.two.three.poster.domain.usecase.FramePosterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostersViewModel_Factory implements Factory<PostersViewModel> {
  private final Provider<FramePosterUseCase> useCaseProvider;

  public PostersViewModel_Factory(Provider<FramePosterUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public PostersViewModel get() {
    // The provider is queried on every call, so whether view models share one use case depends on
    // how that provider is scoped, not on this class.
    return newInstance(useCaseProvider.get());
  }

  public static PostersViewModel_Factory create(Provider<FramePosterUseCase> useCaseProvider) {
    return new PostersViewModel_Factory(useCaseProvider);
  }

  public static PostersViewModel newInstance(FramePosterUseCase useCase) {
    return new PostersViewModel(useCase);
  }
}
