/*
 * Gson-serialized background settings: a color filter code and a mirror flag, under snake_case
 * JSON keys.
 */
package com.belnofen.two.three.poster.data.local.dto

import com.google.gson.annotations.SerializedName

data class LocalBackgroundModel(
    @SerializedName("color_filter_code") val colorFilterCode: Int = 0,
    @SerializedName("is_mirrored") val isMirrored: Boolean = false
)
