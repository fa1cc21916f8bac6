/*
 * Builds navigation directions for leaving the profile screen: each static method wraps one action
 * resource id in an ActionOnlyNavDirections, which carries no arguments, for a NavController to
 * follow.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belnofen.two.three.poster.R;

public class ProfileFragmentDirections {
  /**
   * The private constructor keeps this class a holder of static factories only.
   */
  private ProfileFragmentDirections() {
  }

  public static NavDirections actionProfileFragmentToRegisterFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_registerFragment);
  }

  public static NavDirections actionProfileFragmentToMyProjectsFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_myProjectsFragment);
  }

  public static NavDirections actionProfileFragmentToMyPurchasesFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_myPurchasesFragment);
  }
}
