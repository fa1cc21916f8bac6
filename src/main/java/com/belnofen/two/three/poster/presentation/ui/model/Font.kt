/*
 * Holds a typeface together with its display name and language.
 */
package com.belnofen.two.three.poster.presentation.ui.model

import android.graphics.Typeface

data class Font(
    val name: String,
    val typeface: Typeface,
    val language: String
)
