/*
 * Terms text with an id; both timestamps stay plain strings from snake_case keys.
 */
package com.belnofen.two.three.poster.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RemoteTerms(
    val id: Int,
    val description: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String
)
