package com.belnofen.two.three.poster.domain.model

import androidx.annotation.Keep

@Keep
data class AcceptPurchaseModel(
    val message: String?
)
