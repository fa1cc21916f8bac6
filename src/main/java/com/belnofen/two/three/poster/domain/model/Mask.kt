/*
 * Places a mask image at an X, Y position with a width and height.
 */
package com.belnofen.two.three.poster.domain.model

data class Mask(
    val HEIGHT: Int,
    val IMAGE: String,
    val WIDTH: Int,
    val X: Int,
    val Y: Int
)
