/*
 * Produces RegisterRepoImpl instances for Dagger by reading a PosterzAPI and a CoroutineDispatcher
 * from two providers on each request and passing both to the repository constructor.
 */
package com.belnofen.two.three.poster.data.repository;

import com.belnofen.two.three.poster.data.remote.PosterzAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RegisterRepoImpl_Factory implements Factory<RegisterRepoImpl> {
  private final Provider<PosterzAPI> apiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public RegisterRepoImpl_Factory(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Queries the API provider and then the dispatcher provider on every call and returns a newly
   * built RegisterRepoImpl; no instance is retained here.
   */
  @Override
  public RegisterRepoImpl get() {
    return newInstance(apiProvider.get(), dispatcherProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is fetched until get().
   */
  public static RegisterRepoImpl_Factory create(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RegisterRepoImpl_Factory(apiProvider, dispatcherProvider);
  }

  /**
   * Skips the providers when both dependencies are already available.
   */
  public static RegisterRepoImpl newInstance(PosterzAPI api, CoroutineDispatcher dispatcher) {
    return new RegisterRepoImpl(api, dispatcher);
  }
}
