/*
 * Creates BitmapSaveRepoImpl objects for Dagger from a single CoroutineDispatcher, which it
 * fetches from its provider whenever a repository is requested.
 */
package com.belnofen.two.three.poster.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BitmapSaveRepoImpl_Factory implements Factory<BitmapSaveRepoImpl> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public BitmapSaveRepoImpl_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * A new repository is built on every call, and this factory keeps no instance between calls.
   */
  @Override
  public BitmapSaveRepoImpl get() {
    return newInstance(dispatcherProvider.get());
  }

  public static BitmapSaveRepoImpl_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new BitmapSaveRepoImpl_Factory(dispatcherProvider);
  }

  /**
   * Lets callers that already have a dispatcher construct the repository without going through a
   * provider.
   */
  public static BitmapSaveRepoImpl newInstance(CoroutineDispatcher dispatcher) {
    return new BitmapSaveRepoImpl(dispatcher);
  }
}
