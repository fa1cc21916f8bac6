package com.belnofen.two.three.poster.presentation.ui.fragments;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
