/*
 * Holds one offer as Gson reads it from remote JSON, with snake_case keys mapped to camelCase
 * properties through SerializedName and other keys matched by name. It carries the gift dialog's
 * two buttons (text, type, link, plus a SKU for the negative one), the product and price text, and
 * an active flag.
 */
package com.belnofen.two.three.poster.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Prices are kept as strings. Gson fills fields by reflection, so a key missing from the JSON can
 * leave a property null despite its non-null Kotlin type.
 */
data class OrganizationalRemoteOffer(
    val id : String,
    val title : String,
    val tagline : String,
    val welcome : String,
    @SerializedName("gift_dialog_positive_button_text")
    val giftDialogPositiveButtonText : String,
    @SerializedName("product_code")
    val productCode: String,
    @SerializedName("gift_dialog_positive_button_type")
    val giftDialogPositiveButtonType : String,
    @SerializedName("gift_dialog_positive_button_link")
    val giftDialogPositiveButtonLink : String,
    @SerializedName("gift_dialog_negative_button_text")
    val giftDialogNegativeButtonText : String,
    @SerializedName("gift_dialog_negative_button_type")
    val giftDialogNegativeButtonType : String,
    @SerializedName("gift_dialog_negative_button_link")
    val giftDialogNegativeButtonLink : String,
    @SerializedName("gift_dialog_negative_button_sku")
    val giftDialogNegativeButton_SKU : String,
    val name : String,
    val description : String,
    val price : String,
    @SerializedName("offered_price")
    val offeredPrice : String,
    @SerializedName("is_active")
    val isActive : Boolean,
)
