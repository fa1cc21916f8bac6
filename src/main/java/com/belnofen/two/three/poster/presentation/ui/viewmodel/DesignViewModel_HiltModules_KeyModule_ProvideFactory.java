package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DesignViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DesignViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DesignViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DesignViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DesignViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
