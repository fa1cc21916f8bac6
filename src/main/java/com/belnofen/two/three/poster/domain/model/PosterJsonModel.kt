/*
 * Immutable holder of background width, height and image string, an integer component list and a
 * list of masks.
 */
package com.belnofen.two.three.poster.domain.model

data class PosterJsonModel(
    val BACKGROUND_HEIGHT: Int,
    val BACKGROUND_IMAGE: String,
    val BACKGROUND_WIDTH: Int,
    val COMPONENTS: List<Int>,
    val mask: List<Mask>
)
