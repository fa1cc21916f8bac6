/*
 * Gson parses an offer reply into this class, taking each snake_case key named in SerializedName,
 * while code and time are matched by their own names.
 */
package com.belnofen.two.three.poster.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RemoteOffersResponse(
    val code: String,
    @SerializedName("offer_time") val offerTime: String,
    @SerializedName("offer_dialog_title_1") val offerDialogTitle1: String,
    @SerializedName("offer_dialog_title_2") val offerDialogTitle2: String,
    @SerializedName("offer_dialog_description1") val offerDialogDescription1: String,
    @SerializedName("offer_dialog_description2") val offerDialogDescription2: String,
    @SerializedName("app_offer_codes") val appOfferCodes: List<String>,
    @SerializedName("offsers") val offers: List<Any>,
    val time: Long
)
