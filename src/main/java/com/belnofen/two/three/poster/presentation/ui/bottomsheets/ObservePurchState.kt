package com.belnofen.two.three.poster.presentation.ui.bottomsheets

internal suspend fun PaymentPosterBottomSheet.observePurchState() =
    (poolakeyViewModel.purchState).collect(PurchStateCollector)
