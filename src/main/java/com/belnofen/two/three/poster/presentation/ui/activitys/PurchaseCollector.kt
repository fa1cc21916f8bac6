/*
 * Turns purchase-query results into app-wide subscription state: each finished result whose data
 * is a list has its PurchaseInfo items converted and appended to App.instance.subscriptionsInfo,
 * and then App.fullPurchased is raised if any stored subscription code appears in
 * App.appOffersCode.
 */
package com.belnofen.two.three.poster.presentation.ui.activitys

import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import com.belnofen.two.three.poster.presentation.util.Utility
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import kotlinx.coroutines.flow.FlowCollector

class PurchaseCollector(
    private val activity: UserActivity,
) : FlowCollector<ResultState> {
    override suspend fun emit(ds: ResultState) {
        // Loading emissions are ignored entirely, with no state change and no toast.
        if (!ds.isLoading) {
            // Null or non-list data goes to the failure toast below.
            if (ds.data != null && ds.data is List<*>) {
                try {
                    val list: List<*> = ds.data as List<*>
                    for (item in list) {
                        // Items of any other type are skipped.
                        if (item is PurchaseInfo) {
                            val newSub =
                                Utility.convertCafeBazaarSubscriptionToLocalSubscriptionModel(
                                    activity,
                                    item
                                )
                            App.instance.subscriptionsInfo.add(newSub)
                        }
                    }
                    // The check runs after the additions, so subscriptions stored by earlier
                    // emissions can also match; the flag is only ever set true here.
                    for (subscription in App.appOffersCode) {
                        // This is true when any stored subCode equals this offer code.
                        if (App.instance.subscriptionsInfo.map { it.subCode == subscription }.contains(true)) {
                            App.fullPurchased = true
                        }
                    }
                } catch (ex: Exception) {

                }
            } else {
                CustomToast.displayFailureToast(activity, activity.getString(R.string.error_getPurchase_poolaki))
            }
        }
    }
}
