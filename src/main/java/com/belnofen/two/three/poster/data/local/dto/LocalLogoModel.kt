/*
 * Gson-serialized logo layer: position, size, zoom and a lock flag, with its image held as a
 * string.
 */
package com.belnofen.two.three.poster.data.local.dto

import com.google.gson.annotations.SerializedName

data class LocalLogoModel(
    val x: Int, val y: Int,
    val width: Int, val height: Int,
    val bitmap: String, val zoom: Int = 0,
    @SerializedName("is_locked") val isLocked: Boolean = false
)
