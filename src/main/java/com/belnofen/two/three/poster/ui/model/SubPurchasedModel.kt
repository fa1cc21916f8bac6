package com.belnofen.two.three.poster.ui.model

data class SubPurchasedModel(
    val subCode: String,
    val title: String,
    val purchaseDate: String,
    val expireDate: String,
    val remainedTime: String,
    val subMonth: Long
)
