/*
 * Holds the token string from the server together with a message.
 */
package com.belnofen.two.three.poster.data.remote.dto

data class TokenResponse(
    val message: String,
    val token: String
)
