/*
 * Describes one framed image: its index, position and size as Ints, its image as a String named
 * bitmap, and angle, zoom, mirror and lock settings.
 */
package com.belnofen.two.three.poster.domain.model.poster

data class FrameImageModel(
    val index:Int,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val bitmap:String,
    val angle:Int = 0,
    val zoom:Int = 0,
    val isMirrored:Boolean = false,
    val isLocked:Boolean = false
)
