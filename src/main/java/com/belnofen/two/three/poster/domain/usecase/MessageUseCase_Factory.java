/*
 * Turns a MessageRepository provider into MessageUseCase instances. The provider is stored at
 * construction, and each get() fetches a repository from it and delegates to newInstance.
 */
package com.belnofen.two.three.poster.domain.usecase;

import com.belnofen.two.three.poster.domain.repository.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageUseCase_Factory implements Factory<MessageUseCase> {
  private final Provider<MessageRepository> repositoryProvider;

  public MessageUseCase_Factory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MessageUseCase get() {
    // A new MessageUseCase comes back on every call, since nothing here caches the result.
    return newInstance(repositoryProvider.get());
  }

  public static MessageUseCase_Factory create(
      Provider<MessageRepository> repositoryProvider) {
    return new MessageUseCase_Factory(repositoryProvider);
  }

  public static MessageUseCase newInstance(MessageRepository repository) {
    return new MessageUseCase(repository);
  }
}
