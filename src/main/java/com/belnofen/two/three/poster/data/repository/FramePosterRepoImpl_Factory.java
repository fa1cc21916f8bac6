/*
 * Hands FramePosterRepoImpl objects to Dagger, taking the PosterzAPI and the CoroutineDispatcher
 * from the providers stored at construction and passing both to the repository constructor.
 */
package com.belnofen.two.three.poster.data.repository;

import com.belnofen.two.three.poster.data.remote.PosterzAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FramePosterRepoImpl_Factory implements Factory<FramePosterRepoImpl> {
  private final Provider<PosterzAPI> apiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FramePosterRepoImpl_Factory(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Resolves the API provider and then the dispatcher provider on each call and returns a newly
   * constructed FramePosterRepoImpl, so repeated calls yield distinct repositories.
   */
  @Override
  public FramePosterRepoImpl get() {
    return newInstance(apiProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static entry point that only stores the providers; their get() is deferred until this
   * factory's get().
   */
  public static FramePosterRepoImpl_Factory create(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FramePosterRepoImpl_Factory(apiProvider, dispatcherProvider);
  }

  /**
   * Direct construction for callers that hold both dependencies.
   */
  public static FramePosterRepoImpl newInstance(PosterzAPI api, CoroutineDispatcher dispatcher) {
    return new FramePosterRepoImpl(api, dispatcher);
  }
}
