/*
 * Starts three sibling coroutines in the receiver scope, so that no suspended collect blocks
 * another and cancelling the scope stops all three.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.setupCafeBazaarCollectors(sheet: SubscriptionBottomSheet) {
    launch {
        SubscriptionBottomSheetSetupCafeBazaar1Closure1x1x1(sheet)(this)
    }
    launch {
        collectSkuState(sheet)
    }
    launch {
        sheet.collectPurchaseState()
    }
}
