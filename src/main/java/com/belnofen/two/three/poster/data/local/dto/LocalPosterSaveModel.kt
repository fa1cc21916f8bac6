/*
 * Gathers everything saved for one poster: id, SKU, background, texts, logos and frame images.
 */
package com.belnofen.two.three.poster.data.local.dto

import com.google.gson.annotations.SerializedName

/**
 * Each property has an explicit Gson key, so renaming a Kotlin property leaves the saved JSON
 * format unchanged.
 */
data class LocalPosterSaveModel(
    @SerializedName("poster_id") val posterId: String,
    @SerializedName("poster_sku") val posterSKU: String,
    @SerializedName("background") val backgroundModel: LocalBackgroundModel,
    @SerializedName("texts") val textModels: List<LocalTextModel>,
    @SerializedName("logos") val logoModels: List<LocalLogoModel>,
    @SerializedName("frame_images") val frameImageModels: List<LocalFrameImageModel>
)
