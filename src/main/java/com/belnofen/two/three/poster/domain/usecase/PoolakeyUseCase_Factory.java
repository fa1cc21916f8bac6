/*
 * Supplies PoolakeyUseCase objects. The factory keeps a PoolakeyRepository provider, resolves it
 * only when get() runs, and passes the repository to newInstance, the single place the use case is
 * constructed.
 */
package com.belnofen.two.three.poster.domain.usecase;

import com.belnofen.two.three.poster.domain.repository.PoolakeyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoolakeyUseCase_Factory implements Factory<PoolakeyUseCase> {
  private final Provider<PoolakeyRepository> repositoryProvider;

  public PoolakeyUseCase_Factory(Provider<PoolakeyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PoolakeyUseCase get() {
    // Each call yields a separate use case instance.
    return newInstance(repositoryProvider.get());
  }

  public static PoolakeyUseCase_Factory create(Provider<PoolakeyRepository> repositoryProvider) {
    return new PoolakeyUseCase_Factory(repositoryProvider);
  }

  public static PoolakeyUseCase newInstance(PoolakeyRepository repository) {
    return new PoolakeyUseCase(repository);
  }
}
