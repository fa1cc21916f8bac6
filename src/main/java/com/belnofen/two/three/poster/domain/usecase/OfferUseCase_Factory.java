/*
 * Creates OfferUseCase instances for Dagger. get() asks the stored OfferRepository provider for a
 * repository and wraps it via newInstance, and create offers a static way to build the factory
 * itself.
 */
package com.belnofen.two.three.poster.domain.usecase;

import com.belnofen.two.three.poster.domain.repository.OfferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferUseCase_Factory implements Factory<OfferUseCase> {
  private final Provider<OfferRepository> repositoryProvider;

  public OfferUseCase_Factory(Provider<OfferRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OfferUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static OfferUseCase_Factory create(Provider<OfferRepository> repositoryProvider) {
    return new OfferUseCase_Factory(repositoryProvider);
  }

  /**
   * Usable outside Dagger whenever a repository is already at hand.
   */
  public static OfferUseCase newInstance(OfferRepository repository) {
    return new OfferUseCase(repository);
  }
}
