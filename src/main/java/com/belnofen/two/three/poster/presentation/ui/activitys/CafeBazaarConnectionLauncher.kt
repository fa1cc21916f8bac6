/*
 * Watches the billing connection state on the activity's poolakey view model and, once it reports
 * CONNECTED, starts two child coroutines in the caller's scope. One reads sku and feeds SKU state
 * to a PurchaseCollector. The other reads purchase and collects the purchase-list state, adding
 * lists to the app's purchasesInfo or showing a failure toast.
 */
package com.belnofen.two.three.poster.presentation.ui.activitys

import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.domain.model.enums.EConnection
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CafeBazaarConnectionLauncher(
    private val activity: UserActivity
) {

    // Once the billing connection is up, loads the SKUs and the purchase list in parallel.
    fun CoroutineScope.startCollecting() {
        // Each CONNECTED emission launches a new pair of child collectors in this scope.
        launch {
            activity.poolakeyViewModel.connState.collect { state ->
                when {
                    // Loading and any state other than CONNECTED are ignored, since the when has
                    // no other branch.
                    state.isLoading -> {}
                    state.data == EConnection.CONNECTED -> {
                        launch {
                            activity.poolakeyViewModel.sku
                            activity.poolakeyViewModel.skuState.collect(PurchaseCollector(activity))
                        }

                        launch {
                            activity.poolakeyViewModel.purchase
                            activity.poolakeyViewModel.purchListState.collect { purchListState ->
                                if (!purchListState.isLoading) {
                                    // Any non-list result, including null data, takes the failure
                                    // branch and shows a toast.
                                    if (purchListState.data is List<*>)
                                        App.instance.purchasesInfo.addPurchaseList(
                                            (purchListState.data as List<PurchaseInfo>).toMutableList()
                                        )
                                    else
                                        CustomToast.displayFailureToast(
                                            activity,
                                            App.context.getString(R.string.error_getPurchase_poolaki)
                                        )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
