/*
 * On every non-loading connection state, asks the sheet's view model to load SKUs and then
 * purchases, in that order; loading states do nothing.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import kotlinx.coroutines.flow.FlowCollector

internal class ConnStateCollector(
    private val sheet: PaymentPosterBottomSheet
) : FlowCollector<ResultState> {

    override suspend fun emit(value: ResultState) {
        if (!value.isLoading) {
            sheet.poolakeyViewModel.getSku()
            sheet.poolakeyViewModel.getPurchase()
        }
    }
}
