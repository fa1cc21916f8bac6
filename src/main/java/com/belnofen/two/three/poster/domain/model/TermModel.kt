/*
 * Holds one term entry: an id, description text, and created_at and updated_at times kept as plain
 * strings.
 */
package com.belnofen.two.three.poster.domain.model

import androidx.annotation.Keep

@Keep
data class TermModel(
    val created_at: String,
    val description: String,
    val id: Int,
    val updated_at: String
)
