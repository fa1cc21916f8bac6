/*
 * Pairs a message with a token, both Strings, in one read-only value.
 */
package com.belnofen.two.three.poster.domain.model

import androidx.annotation.Keep

@Keep
data class VerifyModel(
    val message: String,
    val token: String
)
