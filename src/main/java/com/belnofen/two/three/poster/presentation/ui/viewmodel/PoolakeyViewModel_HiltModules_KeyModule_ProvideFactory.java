package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoolakeyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PoolakeyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PoolakeyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PoolakeyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PoolakeyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
