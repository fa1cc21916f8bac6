/*
 * Supplies AppUpdateRepoImpl instances to Dagger; the two providers kept in its fields are read on
 * every get() and their values are passed straight to the repository constructor.
 */
package com.belnofen.two.three.poster.data.repository;

import com.belnofen.two.three.poster.data.remote.PosterzAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppUpdateRepoImpl_Factory implements Factory<AppUpdateRepoImpl> {
  private final Provider<PosterzAPI> apiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AppUpdateRepoImpl_Factory(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Reads apiProvider before dispatcherProvider and builds a fresh AppUpdateRepoImpl on every
   * call, so two calls never return the same repository object.
   */
  @Override
  public AppUpdateRepoImpl get() {
    return newInstance(apiProvider.get(), dispatcherProvider.get());
  }

  /**
   * Only wraps the given providers; no dependency is resolved until get() runs.
   */
  public static AppUpdateRepoImpl_Factory create(Provider<PosterzAPI> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AppUpdateRepoImpl_Factory(apiProvider, dispatcherProvider);
  }

  public static AppUpdateRepoImpl newInstance(PosterzAPI api, CoroutineDispatcher dispatcher) {
    return new AppUpdateRepoImpl(api, dispatcher);
  }
}
