/*
 * Supplies VerifyUseCase objects to Dagger. The factory holds a VerifyRepository provider that is
 * resolved only when get() runs, and newInstance builds the use case from the repository it
 * receives.
 */
package com.belnofen.two.three.poster.domain.usecase;

import com.belnofen.two.three.poster.domain.repository.VerifyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyUseCase_Factory implements Factory<VerifyUseCase> {
  private final Provider<VerifyRepository> repositoryProvider;

  public VerifyUseCase_Factory(Provider<VerifyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerifyUseCase get() {
    // A fresh use case comes back on each call, since no result is cached.
    return newInstance(repositoryProvider.get());
  }

  public static VerifyUseCase_Factory create(Provider<VerifyRepository> repositoryProvider) {
    return new VerifyUseCase_Factory(repositoryProvider);
  }

  public static VerifyUseCase newInstance(VerifyRepository repository) {
    return new VerifyUseCase(repository);
  }
}
