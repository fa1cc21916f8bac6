package com.belnofen.two.three.poster.presentation.ui.viewmodel

enum class PurchaseStatus {
    PURCHASED,
    CANCELED,
    FAILED
}
