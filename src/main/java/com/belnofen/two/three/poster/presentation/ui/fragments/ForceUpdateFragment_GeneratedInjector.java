package com.belnofen.two.three.poster.presentation.ui.fragments;

public interface ForceUpdateFragment_GeneratedInjector {
  void injectForceUpdateFragment(ForceUpdateFragment forceUpdateFragment);
}
