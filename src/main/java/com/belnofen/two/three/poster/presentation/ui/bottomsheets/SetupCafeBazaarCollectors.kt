package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.setupCafeBazaarCollectors(sheet: SubscriptionBottomSheet) {
    launch {
        setupCafeBazaarCollector1(sheet)
    }
    launch {
        collectSkuState(sheet)
    }
    launch {
        sheet.collectPurchaseState()
    }
}
