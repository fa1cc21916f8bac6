/*
 * Feeds every purchase state to the shared collector object and never returns normally.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

internal suspend fun PaymentPosterBottomSheet.observePurchState(): Nothing =
    (poolakeyViewModel.purchState).collect(PurchStateCollector)
