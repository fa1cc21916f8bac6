/*
 * Supplies PostersUseCase objects to Dagger. The stored PostersRepository provider is resolved
 * each time get() runs, and the repository goes to newInstance to build a new use case.
 */
package com.belnofen.two.three.poster.domain.usecase;

import com.belnofen.two.three.poster.domain.repository.PostersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostersUseCase_Factory implements Factory<PostersUseCase> {
  private final Provider<PostersRepository> repositoryProvider;

  public PostersUseCase_Factory(Provider<PostersRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostersUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static PostersUseCase_Factory create(Provider<PostersRepository> repositoryProvider) {
    // The provider is stored as given and is not called until get() runs.
    return new PostersUseCase_Factory(repositoryProvider);
  }

  public static PostersUseCase newInstance(PostersRepository repository) {
    return new PostersUseCase(repository);
  }
}
