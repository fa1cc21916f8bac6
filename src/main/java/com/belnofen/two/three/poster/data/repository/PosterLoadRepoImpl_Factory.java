/*
 * Creates PosterLoadRepoImpl objects for Dagger, needing only a CoroutineDispatcher, which it
 * takes from its provider each time an instance is asked for.
 */
package com.belnofen.two.three.poster.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PosterLoadRepoImpl_Factory implements Factory<PosterLoadRepoImpl> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PosterLoadRepoImpl_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Resolves the dispatcher provider and returns a new repository per call, so callers never share
   * an instance made here.
   */
  @Override
  public PosterLoadRepoImpl get() {
    return newInstance(dispatcherProvider.get());
  }

  public static PosterLoadRepoImpl_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PosterLoadRepoImpl_Factory(dispatcherProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a dispatcher.
   */
  public static PosterLoadRepoImpl newInstance(CoroutineDispatcher dispatcher) {
    return new PosterLoadRepoImpl(dispatcher);
  }
}
