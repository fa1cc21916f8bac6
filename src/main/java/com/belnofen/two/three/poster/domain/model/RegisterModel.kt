/*
 * Carries a registration reply, an integer _token with message text; @Keep stops shrinking from
 * renaming its fields.
 */
package com.belnofen.two.three.poster.domain.model

import androidx.annotation.Keep

@Keep
data class RegisterModel(
    val _token: Int,
    val message: String
)
