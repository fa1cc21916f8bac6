/*
 * Gson target for one offer; snake_case JSON keys map to camelCase properties through
 * SerializedName, and every field is a String except isActive, so price and offeredPrice stay
 * unparsed text.
 */
package com.belnofen.two.three.poster.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ProfessionalRemoteOffer(
    val id : String,
    val name : String,
    @SerializedName("offer_type")
    val offerType : String,
    @SerializedName("offer_link")
    val offerLink : String,
    val description : String,
    val price : String,
    @SerializedName("offered_price")
    val offeredPrice : String,
    @SerializedName("product_code")
    val productCode: String,
    @SerializedName("is_active")
    val isActive : Boolean,
)
