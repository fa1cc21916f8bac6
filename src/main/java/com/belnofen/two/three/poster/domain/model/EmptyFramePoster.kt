/*
 * Describes an empty poster frame by an integer component list, a background width and height, and
 * a background image string.
 */
package com.belnofen.two.three.poster.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each field to the upper-case name in its SerializedName annotation.
 */
data class EmptyFramePoster(
    @SerializedName("COMPONENTS")
    val components: List<Int>,
    @SerializedName("BACKGROUND_WIDTH")
    val backgroundWidth: Int,
    @SerializedName("BACKGROUND_HEIGHT")
    val backgroundHeight: Int,
    @SerializedName("BACKGROUND_IMAGE")
    val backgroundImage: String
)
