package com.belnofen.two.three.poster.common

import android.util.Log

object AppMetricaEvents {
    private const val TAG = "AppMetricaEvents"

    fun reportEvent(name: String) {
        Log.i(TAG, "event: $name")
    }

    fun reportRevenue(amount: Long, productId: String, dataSignature: String, orderId: String) {
        Log.i(TAG, "revenue: $amount for $productId, order $orderId, signature $dataSignature")
    }
}
