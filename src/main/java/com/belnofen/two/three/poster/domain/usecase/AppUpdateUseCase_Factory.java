/*
 * Supplies AppUpdateUseCase objects through Dagger's Factory interface. The repository provider
 * stays unresolved until get(), which pulls one repository and passes it to newInstance for a new
 * use case.
 */
package com.belnofen.two.three.poster.domain.usecase;

import com.belnofen.two.three.poster.domain.repository.AppUpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateUseCase_Factory implements Factory<AppUpdateUseCase> {
  private final Provider<AppUpdateRepository> repositoryProvider;

  public AppUpdateUseCase_Factory(Provider<AppUpdateRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppUpdateUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static AppUpdateUseCase_Factory create(
      Provider<AppUpdateRepository> repositoryProvider) {
    return new AppUpdateUseCase_Factory(repositoryProvider);
  }

  /**
   * Callers that already hold a repository can call this directly and skip the provider.
   */
  public static AppUpdateUseCase newInstance(AppUpdateRepository repository) {
    return new AppUpdateUseCase(repository);
  }
}
