/*
 * Supplies AboutUsUseCase objects to Dagger. The constructor only stores a repository provider.
 * Each get() call asks that provider for a repository and hands it to newInstance, which builds a
 * fresh use case.
 */
package com.belnofen.two.three.poster.domain.usecase;

import com.belnofen.two.three.poster.domain.repository.AboutUsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutUsUseCase_Factory implements Factory<AboutUsUseCase> {
  private final Provider<AboutUsRepository> repositoryProvider;

  public AboutUsUseCase_Factory(Provider<AboutUsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AboutUsUseCase get() {
    // Nothing is cached, so every call builds a new use case.
    return newInstance(repositoryProvider.get());
  }

  public static AboutUsUseCase_Factory create(Provider<AboutUsRepository> repositoryProvider) {
    return new AboutUsUseCase_Factory(repositoryProvider);
  }

  public static AboutUsUseCase newInstance(AboutUsRepository repository) {
    return new AboutUsUseCase(repository);
  }
}
