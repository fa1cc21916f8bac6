/*
 * Pairs a poster's id, kept as a String, with a File.
 */
package com.belnofen.two.three.poster.domain.model

import java.io.File

data class PosterFileEdition(
    val posterId: String,
    val file: File
)
