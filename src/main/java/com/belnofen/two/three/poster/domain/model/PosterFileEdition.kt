package com.belnofen.two.three.poster.domain.model

import java.io.File

data class PosterFileEdition(
    val poserId: String,
    val file: File
)
