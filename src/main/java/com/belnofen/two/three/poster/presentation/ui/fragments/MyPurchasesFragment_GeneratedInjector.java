package com.belnofen.two.three.poster.presentation.ui.fragments;

public interface MyPurchasesFragment_GeneratedInjector {
  void injectMyPurchasesFragment(MyPurchasesFragment myPurchasesFragment);
}
