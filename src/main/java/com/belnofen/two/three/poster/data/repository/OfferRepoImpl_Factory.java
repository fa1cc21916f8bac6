/*
 * Produces OfferRepoImpl instances for Dagger, reading a PosterzAPI from the single stored
 * provider whenever one is needed.
 */
package com.belnofen.two.three.poster.data.repository;

import com.belnofen.two.three.poster.data.remote.PosterzAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferRepoImpl_Factory implements Factory<OfferRepoImpl> {
  private final Provider<PosterzAPI> apiProvider;

  public OfferRepoImpl_Factory(Provider<PosterzAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Each call resolves the provider again and returns a freshly constructed OfferRepoImpl.
   */
  @Override
  public OfferRepoImpl get() {
    return newInstance(apiProvider.get());
  }

  public static OfferRepoImpl_Factory create(Provider<PosterzAPI> apiProvider) {
    return new OfferRepoImpl_Factory(apiProvider);
  }

  /**
   * Static constructor path for callers already holding the API object.
   */
  public static OfferRepoImpl newInstance(PosterzAPI api) {
    return new OfferRepoImpl(api);
  }
}
