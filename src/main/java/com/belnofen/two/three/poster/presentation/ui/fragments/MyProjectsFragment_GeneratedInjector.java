package com.belnofen.two.three.poster.presentation.ui.fragments;

public interface MyProjectsFragment_GeneratedInjector {
  void injectMyProjectsFragment(MyProjectsFragment myProjectsFragment);
}
