/*
 * Handles each purchase-state emission for the subscription sheet. Once a state is no longer
 * loading, its data is read as purchase records and stored in the app-wide purchase info. Full
 * access is flagged if any configured offer code was bought. For an active offer whose id is
 * "Organizational" and whose product is not found, the sheet's new-features dialog may be shown.
 * Both offer checks swallow every exception, so a missing JSON key or bad cast only ends that
 * check.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.domain.model.Offers
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import com.belnofen.two.three.poster.ui.model.PurchaseList

import ir.cafebazaar.poolakey.entity.PurchaseInfo

import kotlin.collections.toMutableList
import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

class SubscriptionBottomSheetSetupCafeBazaar1Closure1x1x2x1(private val sheet: SubscriptionBottomSheet) :
    FlowCollector<ResultState> {

    override suspend fun emit(resultState: ResultState) {
        // Loading states are skipped, so all work waits for a finished state.
        if (!resultState.isLoading) {
            val purchases: MutableList<String> = ArrayList()

            // This unchecked cast is outside both try blocks, so data that is not a list throws
            // out of emit.
            for (p in resultState.data as List<PurchaseInfo>) {
                purchases.add(p.productId)
                // The full list, not just p, is passed on every pass. With three purchases it is
                // added three times, and with none it is never added.
                App.instance.purchasesInfo.addPurchaseList(
                    (resultState.data as List<PurchaseInfo>).toMutableList()
                )
            }

            try {
                for (i in App.appOffersCode.indices) {
                    if (App.instance.purchasesInfo.hasPurchase(
                            App.appOffersCode[i]
                        )
                    ) {
                        // The flag is only ever set here, never cleared, so a later state without
                        // a match leaves it true.
                        App.fullPurchased = true
                        break
                    }
                }
            } catch (e: Exception) {

            }

            try {
                for (i in App.appOffers.indices) {
                    if ((App.appOffers[i] as Offers).id == "Organizational") {
                        // getString throws when a key is missing. The catch then stops the scan of
                        // the remaining offers.
                        val jsonString = JSONObject((App.appOffers[i] as Offers).json)
                        // This loop runs once per purchase. With no purchases the dialog never
                        // appears, and with two it may be shown twice.
                        for (p in purchases.indices) {
                            // The check uses a new PurchaseList, not the stored purchase info.
                            if (!PurchaseList().hasPurchase(jsonString.getString("product_code"))) {
                                if ((App.appOffers[i] as Offers).isActive) {

                                    sheet.showNewFeatures(
                                        jsonString.getString("title"),
                                        jsonString.getString("tagline"),
                                        jsonString.getString("welcome"),
                                        (App.appOffers[i] as Offers).time,
                                        jsonString.getString("gift_dialog_positive_button_text"),
                                        jsonString.getString("gift_dialog_negative_button_text"),
                                        jsonString.getString("gift_dialog_positive_button_link"),
                                        jsonString.getString("gift_dialog_negative_button_link"),
                                        jsonString.getString("gift_dialog_positive_button_type"),
                                        jsonString.getString("gift_dialog_negative_button_type"),
                                        jsonString.getString("product_code"),
                                        jsonString.getString("gift_dialog_negative_button_sku")
                                    )

                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }


        }


    }
}
