package com.belnofen.two.three.poster.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class AppModule_ProvideOKHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> interceptorProvider;

  public AppModule_ProvideOKHttpClientFactory(Provider<Interceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOKHttpClient(interceptorProvider.get());
  }

  public static AppModule_ProvideOKHttpClientFactory create(
      Provider<Interceptor> interceptorProvider) {
    return new AppModule_ProvideOKHttpClientFactory(interceptorProvider);
  }

  public static OkHttpClient provideOKHttpClient(Interceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOKHttpClient(interceptor));
  }
}
