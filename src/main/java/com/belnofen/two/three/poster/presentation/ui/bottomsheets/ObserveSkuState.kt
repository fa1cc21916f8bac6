package com.belnofen.two.three.poster.presentation.ui.bottomsheets

internal suspend fun PaymentPosterBottomSheet.observeSkuState() =
    (poolakeyViewModel.skuState).collect(SkuStateCollector(this))
