/*
 * Holds a poster identifier together with a file as one immutable value.
 */
package com.belnofen.two.three.poster.ui.model

import java.io.File

/**
 * Equality and hashing compare both posterId and file.
 */
data class PosterFileEdition(
    val posterId: String, val file: File
)
