/*
 * Gives Dagger MessageRepoImpl objects built from a PosterzAPI, which it obtains from its one
 * provider each time a repository is requested.
 */
package com.belnofen.two.three.poster.data.repository;

import com.belnofen.two.three.poster.data.remote.PosterzAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRepoImpl_Factory implements Factory<MessageRepoImpl> {
  private final Provider<PosterzAPI> apiProvider;

  public MessageRepoImpl_Factory(Provider<PosterzAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Calls the provider and constructs a new MessageRepoImpl on every invocation.
   */
  @Override
  public MessageRepoImpl get() {
    return newInstance(apiProvider.get());
  }

  public static MessageRepoImpl_Factory create(Provider<PosterzAPI> apiProvider) {
    return new MessageRepoImpl_Factory(apiProvider);
  }

  /**
   * Builds the repository straight from an API object already in hand.
   */
  public static MessageRepoImpl newInstance(PosterzAPI api) {
    return new MessageRepoImpl(api);
  }
}
