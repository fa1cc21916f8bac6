/*
 * Gson-serialized text layer: bounds, text, size, color, gravity, angle, an optional font and a
 * lock flag; only the lock flag uses a snake_case JSON key.
 */
package com.belnofen.two.three.poster.data.local.dto

import com.google.gson.annotations.SerializedName
import com.belnofen.two.three.poster.domain.model.Font

data class LocalTextModel(
    val x: Int, val y: Int, val width: Int, val height: Int,
    val text: String,
    val size: Float, val color: Int = 0, val gravity: Int = 0, val angle: Int = 0,
    val font: Font?,
    @SerializedName("is_locked") val isLocked: Boolean = false
)
