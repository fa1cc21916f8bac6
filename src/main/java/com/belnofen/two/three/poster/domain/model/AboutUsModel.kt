/*
 * Holds an about-us record: id, description text and two timestamp strings.
 */
package com.belnofen.two.three.poster.domain.model

data class AboutUsModel(
    val created_at: String,
    val description: String,
    val id: Int,
    val updated_at: String
)
