/*
 * Describes one image placed in a poster frame: its index, position, size, bitmap string, angle,
 * zoom, and mirror and lock flags.
 */
package com.belnofen.two.three.poster.data.local.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson writes the two flags under snake_case keys and every other field under its property name.
 */
data class LocalFrameImageModel(
    val index: Int,
    val x: Int, val y: Int,
    val width: Int, val height: Int,
    val bitmap: String,
    val angle: Int = 0,
    val zoom: Int = 0,
    @SerializedName("is_mirrored") val isMirrored: Boolean = false,
    @SerializedName("is_locked")val isLocked: Boolean = false
)
