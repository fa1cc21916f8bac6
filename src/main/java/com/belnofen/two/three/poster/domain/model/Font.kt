/*
 * Pairs a font name with a language, and implements java.io.Serializable.
 */
package com.belnofen.two.three.poster.domain.model

import java.io.Serializable

data class Font(
    val name: String,
    val language: String
) : Serializable
