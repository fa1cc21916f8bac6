/*
 * Handles the result of buying one poster. Once a state stops loading, its data is read as the
 * purchase just made. Only a purchase whose product id equals the poster's sku goes on: the
 * sheet's listener is told, the purchase is added to the app-wide store, and one event carrying
 * the poster price goes to each of three trackers. The category number derived from the sku picks
 * which set of event names is sent.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.domain.model.PosterPreview
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import com.belnofen.two.three.poster.presentation.util.Utility
import com.elbevia.sdk.ElbeVia
import com.elbevia.sdk.ElbeViaEvent
import io.adtrace.sdk.AdTrace
import io.adtrace.sdk.AdTraceEvent
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.dorravo.Metrix
import kotlinx.coroutines.flow.FlowCollector

internal class BuyPosterCollector(
    private val poster: PosterPreview,
    private val sheet: PaymentPosterBottomSheet
) : FlowCollector<ResultState> {

    override suspend fun emit(value: ResultState) {
        if (!value.isLoading) {
            // A non-loading state must carry a PurchaseInfo; null or any other type makes this
            // cast throw out of emit.
            val purchaseInfo = value.data as PurchaseInfo
            // A purchase for any other product is dropped with no callback, no storage and no
            // event.
            if (purchaseInfo.productId == poster.sku) {
                // With no listener set, the safe call skips the callback but the purchase is still
                // stored and tracked.
                sheet.listener?.onDoneBuy(poster)
                App.getInstance().purchasesInfo.addPurchase(value.data as PurchaseInfo)
                // Categories 6, 7 and 8 share the first set of event names; every other number,
                // for example 3, falls to the else branch.
                when (Utility.convertSkuToCategoryNumber(poster.sku)) {
                    6, 8, 7 ->{
                        val eventValues = HashMap<String, String?>()
                        eventValues["posterPrice"] = poster.price
                        Metrix.newEvent("wqkxu", eventValues)

                        val adjustEvent = AdTraceEvent("5xiutb")
                        adjustEvent.addCallbackParameter("posterPrice", poster.price)
                        AdTrace.trackEvent(adjustEvent)

                        val elbeViaEvent = ElbeViaEvent("gS47r6Vu")
                        elbeViaEvent.addCallbackParameter("posterPrice", poster.price)
                        ElbeVia.trackEvent(elbeViaEvent)}
                    else ->{
                        val eventValues = HashMap<String, String?>()
                        eventValues["posterPrice"] = poster.price
                        Metrix.newEvent("mottr", eventValues)

                        val adjustEvent = AdTraceEvent("c9qsta")
                        adjustEvent.addCallbackParameter("posterPrice", poster.price)
                        AdTrace.trackEvent(adjustEvent)

                        val elbeViaEvent = ElbeViaEvent("mtAg5ejq")
                        elbeViaEvent.addCallbackParameter("posterPrice", poster.price)
                        ElbeVia.trackEvent(elbeViaEvent)
                    }
                }
            }
        }
    }
}
