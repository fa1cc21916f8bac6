package com.belnofen.two.three.poster.di;

import com.belnofen.two.three.poster.data.remote.PosterzAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvidePosterzAPIFactory implements Factory<PosterzAPI> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvidePosterzAPIFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PosterzAPI get() {
    return providePosterzAPI(okHttpClientProvider.get());
  }

  public static AppModule_ProvidePosterzAPIFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvidePosterzAPIFactory(okHttpClientProvider);
  }

  public static PosterzAPI providePosterzAPI(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePosterzAPI(okHttpClient));
  }
}
