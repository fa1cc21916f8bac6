/*
 * Feeds every SKU state to a collector bound to this sheet and never returns normally.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

internal suspend fun PaymentPosterBottomSheet.observeSkuState(): Nothing =
    (poolakeyViewModel.skuState).collect(SkuStateCollector(this))
