/*
 * Stateless singleton shared by every sheet. On each non-loading purchase state, it copies the
 * delivered list into the app-wide purchase store and ignores loading states.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import kotlinx.coroutines.flow.FlowCollector

internal object PurchStateCollector :
    FlowCollector<ResultState> {

    override suspend fun emit(value: ResultState) {
        if (!value.isLoading) {
            // The cast is unchecked, so a list of another element type fails only later, when an
            // element is read as PurchaseInfo.
            App.getInstance().purchasesInfo.addPurchaseList((value.data as List<PurchaseInfo>).toMutableList())
        }
    }
}
