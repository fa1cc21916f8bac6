/*
 * Holds a product's price, identifier and two URL strings as immutable values.
 */
package com.belnofen.two.three.poster.ui.model

data class Pki(
    val json_url: String,
    val price: Int,
    val product_id: String,
    val url: String
)
