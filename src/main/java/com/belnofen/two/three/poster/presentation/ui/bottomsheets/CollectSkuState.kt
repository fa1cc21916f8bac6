/*
 * Feeds each skuState value to a collector built around the given sheet.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

suspend fun collectSkuState(sheet: SubscriptionBottomSheet) {
    sheet.poolakeyViewModel.skuState.collect(SubscriptionBottomSheetSetupCafeBazaar1Closure1x1x2x1(sheet))
}
