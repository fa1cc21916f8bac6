/*
 * Poster record decoded by Gson, where the nested pki object becomes RemotePKI and tags becomes a
 * string list.
 */
package com.belnofen.two.three.poster.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RemotePosterDataModel(
    val id: Int,
    val title: String,
    val order: Int,
    val category: String,
    @SerializedName("frame_count") val frameCount: Int,
    val pki: RemotePKI,
    val tags: List<String>,
    @SerializedName("image-preview") val imagePreview: String,
    val status: Int,
    val downloads: Int,
    val score: Double,
    @SerializedName("updated_at") val updatedAt: String
)
