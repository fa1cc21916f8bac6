/*
 * Supplies Dagger with PoolakeyRepoImpl objects, each built from a Poolakey value read from the
 * stored provider at the moment a repository is requested.
 */
package com.belnofen.two.three.poster.data.repository;

import com.belnofen.two.three.poster.presentation.util.Poolakey;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoolakeyRepoImpl_Factory implements Factory<PoolakeyRepoImpl> {
  private final Provider<Poolakey> poolakeyProvider;

  public PoolakeyRepoImpl_Factory(Provider<Poolakey> poolakeyProvider) {
    this.poolakeyProvider = poolakeyProvider;
  }

  /**
   * Fetches from poolakeyProvider on every call and returns a new PoolakeyRepoImpl; no instance is
   * kept between calls.
   */
  @Override
  public PoolakeyRepoImpl get() {
    return newInstance(poolakeyProvider.get());
  }

  public static PoolakeyRepoImpl_Factory create(Provider<Poolakey> poolakeyProvider) {
    return new PoolakeyRepoImpl_Factory(poolakeyProvider);
  }

  /**
   * Constructs the repository directly when the Poolakey value is already available.
   */
  public static PoolakeyRepoImpl newInstance(Poolakey poolakey) {
    return new PoolakeyRepoImpl(poolakey);
  }
}
