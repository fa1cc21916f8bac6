package com.belnofen.two.three.poster.domain.model

import ir.cafebazaar.poolakey.entity.PurchaseState

data class PurchaseInfoModel(
    val orderId: String,
    /**
     * Purchase Token
     */
    val purchaseToken: String,
    /**
     * Developer payload attached to the purchase.
     */
    val payload: String,
    /**
     * The application package from which the purchase originated.
     */
    val packageName: String,
    /**
     * The purchase state of the order.
     */
    val purchaseState: PurchaseState,
    /**
     * Time the product was purchased.
     */
    val purchaseTime: Long,
    /**
     * The product ID for the product that was purchased.
     */
    val productId: String,
    /**
     * Complete purchase information in JSON format.
     */
    val originalJson: String,
    /**
     * Signature of the purchase data.
     */
    val dataSignature: String
)
