/*
 * Holds one poster record parsed from JSON by Gson.
 */
package com.belnofen.two.three.poster.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Each property takes its JSON key from its own name, except image_preview, which is read from the
 * image-preview key.
 */
data class PosterDataModel(
    val category: String,
    val downloads: Int,
    val frame_count: Int,
    val id: Int,
    @SerializedName("image-preview")
    val image_preview: String,
    val order: Int,
    val pki: PkiModel,
    val score: Double,
    val status: Int,
    val tags: List<Any>,
    val title: String,
    val updated_at: String
)
