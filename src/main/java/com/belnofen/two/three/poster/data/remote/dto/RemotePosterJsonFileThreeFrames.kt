/*
 * Holds a poster layout that Gson parses from JSON: background size, background image string and a
 * list of integer components.
 */
package com.belnofen.two.three.poster.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Each of the three masks is read from its own fixed key, Mask-1 to Mask-3.
 */
data class RemotePosterJsonFileThreeFrames(
    @SerializedName("COMPONENTS") val components: List<Int>,
    @SerializedName("BACKGROUND_WIDTH") val backgroundWidth: Int,
    @SerializedName("BACKGROUND_HEIGHT") val backgroundHeight: Int,
    @SerializedName("BACKGROUND_IMAGE") val backgroundImage: String,
    @SerializedName("Mask-1") val mask1: Mask,
    @SerializedName("Mask-2") val mask2: Mask,
    @SerializedName("Mask-3") val mask3: Mask
)
