/*
 * A price record parsed by Gson, mapping json_url and product_id onto jsonUrl and productId.
 */
package com.belnofen.two.three.poster.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RemotePKI(
    val price: Int,
    val url: String,
    @SerializedName("json_url") val jsonUrl: String,
    @SerializedName("product_id") val productId: String
)
