package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PosterCategoriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PosterCategoriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PosterCategoriesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PosterCategoriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PosterCategoriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
