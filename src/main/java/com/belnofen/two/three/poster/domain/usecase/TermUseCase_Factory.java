/*
 * Turns a TermRepository provider into TermUseCase instances. get() resolves the provider and
 * hands the repository to newInstance, and create is a static alternative to the constructor.
 */
package com.belnofen.two.three.poster.domain.usecase;

import com.belnofen.two.three.poster.domain.repository.TermRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermUseCase_Factory implements Factory<TermUseCase> {
  private final Provider<TermRepository> repositoryProvider;

  public TermUseCase_Factory(Provider<TermRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TermUseCase get() {
    // Every call constructs a new use case rather than reusing an earlier one.
    return newInstance(repositoryProvider.get());
  }

  public static TermUseCase_Factory create(Provider<TermRepository> repositoryProvider) {
    return new TermUseCase_Factory(repositoryProvider);
  }

  public static TermUseCase newInstance(TermRepository repository) {
    return new TermUseCase(repository);
  }
}
