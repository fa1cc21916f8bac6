/*
 * Builds VerifyRepoImpl instances for Dagger by fetching a PosterzAPI and a CoroutineDispatcher
 * from two providers on every request and passing them to the repository constructor.
 */
package com.belnofen.two.three.poster.data.repository;

import com.belnofen.two.three.poster.data.remote.PosterzAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class VerifyRepoImpl_Factory implements Factory<VerifyRepoImpl> {
  private final Provider<PosterzAPI> apiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public VerifyRepoImpl_Factory(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Each invocation resolves both providers, the API one first, and constructs a distinct
   * VerifyRepoImpl; this class caches no repository.
   */
  @Override
  public VerifyRepoImpl get() {
    return newInstance(apiProvider.get(), dispatcherProvider.get());
  }

  /**
   * Only wraps the given providers; they are queried later, inside get().
   */
  public static VerifyRepoImpl_Factory create(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new VerifyRepoImpl_Factory(apiProvider, dispatcherProvider);
  }

  /**
   * Constructs the repository straight from dependencies already in hand, bypassing the providers.
   */
  public static VerifyRepoImpl newInstance(PosterzAPI api, CoroutineDispatcher dispatcher) {
    return new VerifyRepoImpl(api, dispatcher);
  }
}
