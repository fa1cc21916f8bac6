/*
 * Implements a suspend block over CoroutineScope that chains three collectors: connection state,
 * then purchase list, then poster list. Each stage starts the next request only after the previous
 * one reports a finished, non-null result, and the last stage hands converted details to
 * initRecycle.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import com.belnofen.two.three.poster.domain.model.PosterDataModel
import com.belnofen.two.three.poster.domain.model.enums.EConnection
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import kotlinx.coroutines.CoroutineScope

// Waits for the billing connection, then loads the purchases and the matching posters
internal class PurchasedPostersLoader(
    private val fragment: MyPurchasePostersFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.poolakeyViewModel.connState.collect { connection ->
            if (!connection.isLoading && connection.data is EConnection) {
                // Only CONNECTED moves on; other EConnection values are ignored while collection
                // continues.
                if (connection.data == EConnection.CONNECTED) {
                    fragment.poolakeyViewModel.getPurchase()
                    fragment.poolakeyViewModel.purchListState.collect { purchase ->
                        if (!purchase.isLoading && (purchase.data != null) && purchase.data is List<*>) {
                            // The purchase list is turned into one comma-separated product id
                            // string for the poster request.
                            val data = fragment.extractProductListFromPosters(purchase.data as List<PurchaseInfo>)
                            fragment.myPurchasesViewModel.getPurchasedPosters(data)
                            fragment.myPurchasesViewModel.purchasedPosters.collect { posters ->
                                if (!posters.isLoading && posters.data != null && (posters.data is List<*>)) {
                                    val listPurchasePosterDetail =
                                        fragment.extractPurchasePosterDetail(posters.data as List<PosterDataModel>)
                                    // Every finished poster list rebuilds the grid.
                                    fragment.initRecycle(listPurchasePosterDetail)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
