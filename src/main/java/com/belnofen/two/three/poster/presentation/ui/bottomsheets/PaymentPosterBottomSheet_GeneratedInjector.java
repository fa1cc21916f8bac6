package com.belnofen.two.three.poster.presentation.ui.bottomsheets;

public interface PaymentPosterBottomSheet_GeneratedInjector {
  void injectPaymentPosterBottomSheet(PaymentPosterBottomSheet paymentPosterBottomSheet);
}
