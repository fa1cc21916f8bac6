/*
 * Describes one offer as Gson maps it from JSON, using SerializedName to rename the snake_case
 * keys.
 */
package com.belnofen.two.three.poster.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Both prices are plain strings and must be parsed before any arithmetic. Only isActive has a
 * Boolean type.
 */
data class BaseRemoteOffer(
    val id:String,
    val name:String,
    val description:String,
    @SerializedName("offer_type")
    val offerType:String,
    @SerializedName("offer_link")
    val offerLink:String,
    val price:String,
    @SerializedName("offered_price")
    val offeredPrice:String,
    @SerializedName("product_code")
    val productCode:String,
    @SerializedName("is_active")
    val isActive:Boolean
)
