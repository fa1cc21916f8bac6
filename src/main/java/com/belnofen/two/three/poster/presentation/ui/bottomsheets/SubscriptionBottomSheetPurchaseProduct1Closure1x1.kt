/*
 * Starts a coroutine in the given scope that collects the view model's purchase-state flow. For
 * each emitted state it only reads the loading flag and does nothing else with it.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubscriptionBottomSheetPurchaseProduct1Closure1x1(private val sheet: SubscriptionBottomSheet) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Because launch returns at once, invoke finishes without waiting for the collection.
        scope.launch {
            sheet.poolakeyViewModel.purchState.collect { resultState: ResultState ->
                resultState.isLoading
            }

        }
    }
}
