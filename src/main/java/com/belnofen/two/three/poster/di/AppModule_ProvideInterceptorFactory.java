package com.belnofen.two.three.poster.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class AppModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideInterceptor();
  }

  public static AppModule_ProvideInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideInterceptor() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInterceptor());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideInterceptorFactory INSTANCE = new AppModule_ProvideInterceptorFactory();
  }
}
