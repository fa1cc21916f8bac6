/*
 * Builds LogoutRepoImpl instances for Dagger by pulling a PosterzAPI and a CoroutineDispatcher
 * from two providers on each request and feeding them to the repository constructor.
 */
package com.belnofen.two.three.poster.data.repository;

import com.belnofen.two.three.poster.data.remote.PosterzAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LogoutRepoImpl_Factory implements Factory<LogoutRepoImpl> {
  private final Provider<PosterzAPI> apiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LogoutRepoImpl_Factory(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Every invocation queries both providers, the API one first, and creates a new LogoutRepoImpl;
   * this class holds no cached repository.
   */
  @Override
  public LogoutRepoImpl get() {
    return newInstance(apiProvider.get(), dispatcherProvider.get());
  }

  /**
   * Wraps the providers without resolving them; dependencies are fetched only when get() is
   * called.
   */
  public static LogoutRepoImpl_Factory create(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LogoutRepoImpl_Factory(apiProvider, dispatcherProvider);
  }

  /**
   * Constructs the repository directly from ready dependencies, skipping the providers.
   */
  public static LogoutRepoImpl newInstance(PosterzAPI api, CoroutineDispatcher dispatcher) {
    return new LogoutRepoImpl(api, dispatcher);
  }
}
