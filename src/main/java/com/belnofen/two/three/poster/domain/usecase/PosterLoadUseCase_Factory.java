/*
 * Supplies PosterLoadUseCase objects that need two dependencies, a PosterLoadRepository and a
 * kotlinx CoroutineDispatcher. Both providers are stored at construction and resolved together in
 * get(), which hands them to newInstance.
 */
package com.belnofen.two.three.poster.domain.usecase;

import com.belnofen.two.three.poster.domain.repository.PosterLoadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PosterLoadUseCase_Factory implements Factory<PosterLoadUseCase> {
  private final Provider<PosterLoadRepository> repositoryProvider;

  /**
   * The dispatcher from this provider is passed unchanged into the use case constructor.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PosterLoadUseCase_Factory(Provider<PosterLoadRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PosterLoadUseCase get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the
    // dispatcher provider, and a new use case is built on each call.
    return newInstance(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static PosterLoadUseCase_Factory create(Provider<PosterLoadRepository> repositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PosterLoadUseCase_Factory(repositoryProvider, dispatcherProvider);
  }

  public static PosterLoadUseCase newInstance(PosterLoadRepository repository,
      CoroutineDispatcher dispatcher) {
    return new PosterLoadUseCase(repository, dispatcher);
  }
}
