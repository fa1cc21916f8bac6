package com.belnofen.two.three.poster.presentation.ui.fragments;

public interface MyPurchasePostersFragment_GeneratedInjector {
  void injectMyPurchasePostersFragment(MyPurchasePostersFragment myPurchasePostersFragment);
}
