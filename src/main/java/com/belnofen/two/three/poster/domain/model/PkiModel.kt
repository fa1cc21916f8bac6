/*
 * Immutable record of two URL strings, an integer price and a product id.
 */
package com.belnofen.two.three.poster.domain.model

data class PkiModel(
    val json_url: String,
    val price: Int,
    val product_id: String,
    val url: String
)
