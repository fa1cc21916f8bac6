/*
 * Static factories for the three navigation actions that leave the splash screen, each wrapping
 * one action id in an ActionOnlyNavDirections with no arguments, which a caller passes to
 * navigation to reach the intro slider, register or poster categories screen.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belnofen.two.three.poster.R;

public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  public static NavDirections actionSplashFragmentToIntroSliderFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_introSliderFragment);
  }

  public static NavDirections actionSplashFragmentToRegisterFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_registerFragment);
  }

  public static NavDirections actionSplashFragmentToPosterCategoriesFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_posterCategoriesFragment);
  }
}
