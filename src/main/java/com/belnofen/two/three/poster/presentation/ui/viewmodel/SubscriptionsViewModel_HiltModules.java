/*
 * Registers SubscriptionsViewModel with Hilt's view-model lookup. BindsModule puts the instance
 * into a map keyed by the class's full name under the ViewModel type, and KeyModule adds that same
 * name to a separate key set.
 */
package com.belnofen.two.three.poster.presentation.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscriptionsViewModel_HiltModules {
  /**
   * The private constructor means this outer class only groups the two nested modules and cannot
   * be created from outside.
   */
  private SubscriptionsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("com.belnofen.two.three.poster.presentation.ui.viewmodel.SubscriptionsViewModel")
    public abstract ViewModel binds(SubscriptionsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      return "com.belnofen.two.three.poster.presentation.ui.viewmodel.SubscriptionsViewModel";
    }
  }
}
