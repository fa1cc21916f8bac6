package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PostersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PostersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PostersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
