package com.belnofen.two.three.poster.presentation.ui.bottomsheets

suspend fun collectSkuState(sheet: SubscriptionBottomSheet) {
    sheet.poolakeyViewModel.skuState.collect(SkuStateCollector(sheet))
}
