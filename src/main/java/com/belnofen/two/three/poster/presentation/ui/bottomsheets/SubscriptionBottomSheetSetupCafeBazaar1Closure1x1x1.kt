/*
 * Collects the view model's connection-state flow. Each time a state arrives that is not loading,
 * it requests the SKU details and then the purchases.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState

import kotlinx.coroutines.CoroutineScope

class SubscriptionBottomSheetSetupCafeBazaar1Closure1x1x1(private val sheet: SubscriptionBottomSheet) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect keeps invoke suspended while the flow emits. Any later state that is not loading
        // requests both again.
        sheet.poolakeyViewModel.connState.collect { resultState: ResultState ->
            if (!resultState.isLoading) {
                sheet.poolakeyViewModel.getSku()
                sheet.poolakeyViewModel.getPurchase()
            }
        }
    }
}
