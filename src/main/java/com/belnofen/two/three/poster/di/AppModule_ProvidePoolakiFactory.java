package com.belnofen.two.three.poster.di;

import android.content.Context;

import com.belnofen.two.three.poster.presentation.util.Poolakey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePoolakiFactory implements Factory<Poolakey> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePoolakiFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Poolakey get() {
    return providePoolaki(contextProvider.get());
  }

  public static AppModule_ProvidePoolakiFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidePoolakiFactory(contextProvider);
  }

  public static Poolakey providePoolaki(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePoolaki(context));
  }
}
