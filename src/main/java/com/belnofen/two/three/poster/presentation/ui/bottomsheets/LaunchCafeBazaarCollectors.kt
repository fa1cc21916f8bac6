/*
 * Starts three sibling coroutines in the scope, one per state flow, because each collect never
 * returns and would block the next one.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun PaymentPosterBottomSheet.launchCafeBazaarCollectors(scope: CoroutineScope) {
    scope.launch {
        observeConnState()
    }
    scope.launch {
        observeSkuState()
    }
    scope.launch {
        observePurchState()
    }
}
