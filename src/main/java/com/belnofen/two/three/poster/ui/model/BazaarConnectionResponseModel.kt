/*
 * Carries a connection result flag and an optional, possibly null, message.
 */
package com.belnofen.two.three.poster.ui.model

data class BazaarConnectionResponseModel(
    val isConnected: Boolean,
    val message: String?
)
