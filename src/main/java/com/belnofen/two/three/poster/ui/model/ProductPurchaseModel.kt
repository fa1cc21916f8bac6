/*
 * Pairs a purchase status with an untyped, nullable payload that callers must cast.
 */
package com.belnofen.two.three.poster.ui.model

import com.belnofen.two.three.poster.presentation.ui.viewmodel.PurchaseStatus

data class ProductPurchaseModel(
    val purchaseStatus: PurchaseStatus,
    val data: Any?

)
