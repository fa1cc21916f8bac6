/*
 * Pairs a poster's id and SKU with its bitmap, which is held as a String.
 */
package com.belnofen.two.three.poster.domain.model.poster

data class PosterBitmapModel(
    val posterId:String,
    val posterSKU:String,
    val bitmap: String
)
