/*
 * Holds a registration reply parsed by Gson, reading token from the "_token" key as an Int.
 */
package com.belnofen.two.three.poster.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    val message: String,
    @SerializedName("_token")
    val token: Int
)
