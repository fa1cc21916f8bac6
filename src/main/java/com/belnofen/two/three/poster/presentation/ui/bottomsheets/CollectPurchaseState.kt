/*
 * Suspends the caller, sending each purchState value to PurchaseStateCollector.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

suspend fun SubscriptionBottomSheet.collectPurchaseState() {
    poolakeyViewModel.purchState.collect(PurchaseStateCollector)
}
