/*
 * One subscription offer, where discount_active comes as an integer, not a boolean, next to its
 * discount price.
 */
package com.belnofen.two.three.poster.data.remote.dto

import com.google.gson.annotations.SerializedName

data class Subscription(
    val type: String,
    val count: Int,
    val name: String,
    val price: Int,
    @SerializedName("discount_active") val discountActive: Int,
    @SerializedName("discount_price") val discountPrice: Int
)
