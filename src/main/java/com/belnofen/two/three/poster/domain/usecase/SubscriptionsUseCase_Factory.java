/*
 * Provides SubscriptionsUseCase objects. Either create or the constructor stores a provider of
 * SubscriptionsRepository, and get() resolves that provider when called and passes the repository
 * to newInstance, which does the actual construction.
 */
package com.belnofen.two.three.poster.domain.usecase;

import com.belnofen.two.three.poster.domain.repository.SubscriptionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionsUseCase_Factory implements Factory<SubscriptionsUseCase> {
  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  public SubscriptionsUseCase_Factory(
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider) {
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
  }

  @Override
  public SubscriptionsUseCase get() {
    // Returns a separate use case on each call; nothing in this factory caches the instance or the
    // repository.
    return newInstance(subscriptionsRepositoryProvider.get());
  }

  public static SubscriptionsUseCase_Factory create(
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider) {
    return new SubscriptionsUseCase_Factory(subscriptionsRepositoryProvider);
  }

  public static SubscriptionsUseCase newInstance(SubscriptionsRepository subscriptionsRepository) {
    return new SubscriptionsUseCase(subscriptionsRepository);
  }
}
