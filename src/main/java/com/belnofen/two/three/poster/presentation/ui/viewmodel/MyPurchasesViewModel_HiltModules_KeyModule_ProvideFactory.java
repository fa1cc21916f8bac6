package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyPurchasesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyPurchasesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyPurchasesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyPurchasesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyPurchasesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
