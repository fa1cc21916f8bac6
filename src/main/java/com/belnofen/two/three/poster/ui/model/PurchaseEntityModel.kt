/*
 * Reports success along with an optional list of purchase records and an optional message.
 */
package com.belnofen.two.three.poster.ui.model

import ir.cafebazaar.poolakey.entity.PurchaseInfo

data class PurchaseEntityModel(
    val isSuccess: Boolean,
    val data: List<PurchaseInfo>?,
    val message: String?,
)
