/*
 * Hands PostersRepoImpl objects to Dagger, taking a PosterzAPI and a CoroutineDispatcher from the
 * two providers each time a repository is requested and passing them to its constructor.
 */
package com.belnofen.two.three.poster.data.repository;

import com.belnofen.two.three.poster.data.remote.PosterzAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PostersRepoImpl_Factory implements Factory<PostersRepoImpl> {
  private final Provider<PosterzAPI> apiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PostersRepoImpl_Factory(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * The API provider is read before the dispatcher provider, and a new PostersRepoImpl is returned
   * on every call rather than a stored one.
   */
  @Override
  public PostersRepoImpl get() {
    return newInstance(apiProvider.get(), dispatcherProvider.get());
  }

  /**
   * Wraps the providers; neither is resolved until this factory's get() runs.
   */
  public static PostersRepoImpl_Factory create(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PostersRepoImpl_Factory(apiProvider, dispatcherProvider);
  }

  /**
   * Direct construction for callers that already have both dependencies.
   */
  public static PostersRepoImpl newInstance(PosterzAPI api, CoroutineDispatcher dispatcher) {
    return new PostersRepoImpl(api, dispatcher);
  }
}
