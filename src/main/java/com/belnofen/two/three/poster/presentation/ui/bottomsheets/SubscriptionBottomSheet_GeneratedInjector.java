package com.belnofen.two.three.poster.presentation.ui.bottomsheets;

public interface SubscriptionBottomSheet_GeneratedInjector {
  void injectSubscriptionBottomSheet(SubscriptionBottomSheet subscriptionBottomSheet);
}
