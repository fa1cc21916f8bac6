/*
 * Produces AboutUsRepoImpl objects for Dagger's dependency graph by reading a PosterzAPI and a
 * CoroutineDispatcher from the two stored providers each time an instance is requested.
 */
package com.belnofen.two.three.poster.data.repository;

import com.belnofen.two.three.poster.data.remote.PosterzAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AboutUsRepoImpl_Factory implements Factory<AboutUsRepoImpl> {
  private final Provider<PosterzAPI> apiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AboutUsRepoImpl_Factory(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Each call resolves both providers again, the API first and then the dispatcher by Java's
   * left-to-right argument order, and returns a new repository; nothing is cached here.
   */
  @Override
  public AboutUsRepoImpl get() {
    return newInstance(apiProvider.get(), dispatcherProvider.get());
  }

  public static AboutUsRepoImpl_Factory create(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AboutUsRepoImpl_Factory(apiProvider, dispatcherProvider);
  }

  /**
   * Static path that bypasses the providers, for callers that already hold both dependencies.
   */
  public static AboutUsRepoImpl newInstance(PosterzAPI api, CoroutineDispatcher dispatcher) {
    return new AboutUsRepoImpl(api, dispatcher);
  }
}
