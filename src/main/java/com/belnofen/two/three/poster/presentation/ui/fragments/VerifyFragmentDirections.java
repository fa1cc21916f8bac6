/*
 * Gives the single navigation action out of the verify screen, to the poster categories screen, as
 * an argument-free ActionOnlyNavDirections for a NavController.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.belnofen.two.three.poster.R;

public class VerifyFragmentDirections {
  private VerifyFragmentDirections() {
  }

  public static NavDirections actionVerifyFragmentToPosterCategoriesFragment() {
    return new ActionOnlyNavDirections(R.id.action_verifyFragment_to_posterCategoriesFragment);
  }
}
