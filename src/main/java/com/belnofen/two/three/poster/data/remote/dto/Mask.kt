/*
 * Maps JSON with uppercase keys to integer position and size fields plus an image string.
 */
package com.belnofen.two.three.poster.data.remote.dto

import com.google.gson.annotations.SerializedName

data class Mask(
    @SerializedName("X")
    val x:Int,
    @SerializedName("Y")
    val y:Int,
    @SerializedName("WIDTH")
    val width:Int,
    @SerializedName("HEIGHT")
    val height:Int,
    @SerializedName("IMAGE")
    val image:String,
)
