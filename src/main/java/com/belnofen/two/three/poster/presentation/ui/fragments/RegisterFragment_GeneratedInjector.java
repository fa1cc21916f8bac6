package com.belnofen.two.three.poster.presentation.ui.fragments;

public interface RegisterFragment_GeneratedInjector {
  void injectRegisterFragment(RegisterFragment registerFragment);
}
