/*
 * Describes a logo's position, size, String bitmap, zoom and lock flag; unlike a frame image it
 * has no index, angle or mirror flag.
 */
package com.belnofen.two.three.poster.domain.model.poster

data class LogoModel(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val bitmap:String,
    val zoom:Int = 0,
    val isLocked:Boolean = false
)
