package com.belnofen.two.three.poster.presentation.ui.fragments;

public interface DesignFragment_GeneratedInjector {
  void injectDesignFragment(DesignFragment designFragment);
}
