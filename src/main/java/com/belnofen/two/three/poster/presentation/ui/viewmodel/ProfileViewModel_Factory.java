/*
 * Supplies ProfileViewModel objects to the injector. get() asks the held LogoutUseCase provider
 * for a value and passes it through newInstance to the constructor, and create() is a static
 * shortcut for building the factory itself.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import com.belnofen.two.three.poster.domain.usecase.LogoutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<LogoutUseCase> useCaseProvider;

  public ProfileViewModel_Factory(Provider<LogoutUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<LogoutUseCase> useCaseProvider) {
    return new ProfileViewModel_Factory(useCaseProvider);
  }

  /**
   * Builds the view model straight from an already resolved use case, with no provider involved.
   */
  public static ProfileViewModel newInstance(LogoutUseCase useCase) {
    return new ProfileViewModel(useCase);
  }
}
