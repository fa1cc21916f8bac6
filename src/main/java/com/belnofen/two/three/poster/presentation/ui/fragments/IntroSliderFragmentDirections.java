/*
 * Offers one navigation action, from the intro slider screen to the register screen; the private
 * constructor leaves only the static method.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belnofen.two.three.poster.R;

public class IntroSliderFragmentDirections {
  private IntroSliderFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionIntroSliderFragmentToRegisterFragment() {
    // ActionOnlyNavDirections carries just the action id, with an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_introSliderFragment_to_registerFragment);
  }
}
