package com.belnofen.two.three.poster.presentation.ui.fragments;

public interface VerifyFragment_GeneratedInjector {
  void injectVerifyFragment(VerifyFragment verifyFragment);
}
