/*
 * Creates TermRepoImpl objects for Dagger, pulling a PosterzAPI and a CoroutineDispatcher from the
 * stored providers each time one is requested and handing them to the constructor.
 */
package com.belnofen.two.three.poster.data.repository;

import com.belnofen.two.three.poster.data.remote.PosterzAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TermRepoImpl_Factory implements Factory<TermRepoImpl> {
  private final Provider<PosterzAPI> apiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TermRepoImpl_Factory(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Reads the API provider first and the dispatcher provider second, then returns a new
   * TermRepoImpl; calls never reuse an earlier instance.
   */
  @Override
  public TermRepoImpl get() {
    return newInstance(apiProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static helper that stores the providers without resolving them.
   */
  public static TermRepoImpl_Factory create(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TermRepoImpl_Factory(apiProvider, dispatcherProvider);
  }

  /**
   * Direct construction path for callers holding both dependencies.
   */
  public static TermRepoImpl newInstance(PosterzAPI api, CoroutineDispatcher dispatcher) {
    return new TermRepoImpl(api, dispatcher);
  }
}
