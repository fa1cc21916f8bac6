/*
 * Handles non-loading SKU states. It collects product ids from the delivered PurchaseInfo list and
 * adds the list to the app-wide store. It then sets the app's full-purchase flag if any offer code
 * is owned. Finally, for each active "Organizational" offer whose product code is not yet owned,
 * it asks the sheet to show a feature dialog filled from the offer's JSON. Each of the two offer
 * passes sits in its own try with an empty catch, so an error stops that pass without any report.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import com.belnofen.two.three.poster.ui.model.PurchaseList
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class SkuStateCollector(private val sheet: PaymentPosterBottomSheet) :
    FlowCollector<ResultState> {

    override suspend fun emit(value: ResultState) {
        if (!value.isLoading) {
            val skuList = mutableListOf<String>()
            (value.data as List<*>).forEach {
                // This element cast is outside both try blocks, so a non-PurchaseInfo item throws
                // out of emit.
                skuList.add((it as PurchaseInfo).productId)
                App.getInstance().purchasesInfo.addPurchaseList((value.data as List<PurchaseInfo>).toMutableList())
            }
            try {
                // The loop stops at the first owned offer code, and the flag is only ever set to
                // true here.
                for (i in 0 until App.appOffersCode.size) {
                    if (App.getInstance().purchasesInfo.hasPurchase(App.appOffersCode[i])) {
                        App.fullPurchased = true
                        break
                    }
                }
            } catch (e: Exception) {
            }
            try {
                for (i in 0 until App.appOffers.size) {
                    when (App.appOffers[i].id) {
                        "Organizational" -> {
                            // A JSON parse error or a missing key throws into the empty catch,
                            // which skips every later offer as well.
                            val json = JSONObject(App.appOffers[i].json)
                            for (j in skuList.indices) {
                                if (!PurchaseList().hasPurchase(json.getString("product_code"))) {
                                    //Organizational
                                    if (App.appOffers[i].isActive)
                                        // The end time comes from the offer's own time field
                                        // rather than from its JSON.
                                        sheet.showNewFeatures(
                                            title = json.getString("title"),
                                            description1 = json.getString("tagline"),
                                            description2 = json.getString("welcome"),
                                            endTime = App.appOffers[i].time,
                                            positiveButtonText = json.getString("gift_dialog_positive_button_text"),
                                            negativeButtonText = json.getString("gift_dialog_negative_button_text"),
                                            positiveButtonLink = json.getString("gift_dialog_positive_button_link"),
                                            negativeButtonLink = json.getString("gift_dialog_negative_button_link"),
                                            positiveButtonType = json.getString("gift_dialog_positive_button_type"),
                                            negativeButtonType = json.getString("gift_dialog_negative_button_type"),
                                            productCode = json.getString("product_code"),
                                            negativeButtonSKU = json.getString("gift_dialog_negative_button_sku")
                                        )
                                }
                            }
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

}
