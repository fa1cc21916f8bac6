/*
 * Supplies SubscriptionsRepoImpl objects to Dagger, each built from a PosterzAPI read from the
 * single stored provider at request time.
 */
package com.belnofen.two.three.poster.data.repository;

import com.belnofen.two.three.poster.data.remote.PosterzAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionsRepoImpl_Factory implements Factory<SubscriptionsRepoImpl> {
  private final Provider<PosterzAPI> apiProvider;

  public SubscriptionsRepoImpl_Factory(Provider<PosterzAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Every call resolves the provider again and constructs a fresh SubscriptionsRepoImpl, so no
   * repository is shared through this factory.
   */
  @Override
  public SubscriptionsRepoImpl get() {
    return newInstance(apiProvider.get());
  }

  public static SubscriptionsRepoImpl_Factory create(Provider<PosterzAPI> apiProvider) {
    return new SubscriptionsRepoImpl_Factory(apiProvider);
  }

  /**
   * Builds the repository directly from an API object the caller already holds.
   */
  public static SubscriptionsRepoImpl newInstance(PosterzAPI api) {
    return new SubscriptionsRepoImpl(api);
  }
}
