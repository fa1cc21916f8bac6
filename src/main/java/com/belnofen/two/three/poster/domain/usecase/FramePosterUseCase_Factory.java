/*
 * Provides FramePosterUseCase objects to Dagger by pairing a stored FramePosterRepository provider
 * with a static construction helper. get() resolves the repository when it is called, not when the
 * factory is built.
 */
package com.belnofen.two.three.poster.domain.usecase;

import com.belnofen.two.three.poster.domain.repository.FramePosterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FramePosterUseCase_Factory implements Factory<FramePosterUseCase> {
  private final Provider<FramePosterRepository> repositoryProvider;

  public FramePosterUseCase_Factory(Provider<FramePosterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FramePosterUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static FramePosterUseCase_Factory create(
      Provider<FramePosterRepository> repositoryProvider) {
    // Works the same as the constructor; the provider is kept as given and is not called here.
    return new FramePosterUseCase_Factory(repositoryProvider);
  }

  public static FramePosterUseCase newInstance(FramePosterRepository repository) {
    return new FramePosterUseCase(repository);
  }
}
