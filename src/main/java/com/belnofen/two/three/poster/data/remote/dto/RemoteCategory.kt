/*
 * A category record that Gson fills from JSON, mapping title_fa and title_en onto the two title
 * fields.
 */
package com.belnofen.two.three.poster.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RemoteCategory(
    val code: String,
    @SerializedName("title_fa") val persianTitle: String,
    @SerializedName("title_en") val englishTitle: String
)
