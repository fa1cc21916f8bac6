package com.belnofen.two.three.poster.presentation.ui.fragments;

public interface PosterCategoriesFragment_GeneratedInjector {
  void injectPosterCategoriesFragment(PosterCategoriesFragment posterCategoriesFragment);
}
