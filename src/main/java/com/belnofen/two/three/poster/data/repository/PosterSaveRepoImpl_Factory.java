/*
 * Builds PosterSaveRepoImpl instances for Dagger from a CoroutineDispatcher obtained through the
 * single stored provider on each request.
 */
package com.belnofen.two.three.poster.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PosterSaveRepoImpl_Factory implements Factory<PosterSaveRepoImpl> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PosterSaveRepoImpl_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Every call asks the provider for a dispatcher and constructs a distinct PosterSaveRepoImpl;
   * nothing is cached in this factory.
   */
  @Override
  public PosterSaveRepoImpl get() {
    return newInstance(dispatcherProvider.get());
  }

  /**
   * Only stores the provider; resolution waits until get().
   */
  public static PosterSaveRepoImpl_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PosterSaveRepoImpl_Factory(dispatcherProvider);
  }

  public static PosterSaveRepoImpl newInstance(CoroutineDispatcher dispatcher) {
    return new PosterSaveRepoImpl(dispatcher);
  }
}
