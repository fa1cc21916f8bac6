/*
 * Carries update details with every field a String, so version code and force stay unparsed text.
 */
package com.belnofen.two.three.poster.domain.model

import androidx.annotation.Keep

@Keep
data class UpdateModel(
    val features: String,
    val force: String,
    val length: String,
    val `package`: String,
    val status: String,
    val version_code: String,
    val version_name: String
)
