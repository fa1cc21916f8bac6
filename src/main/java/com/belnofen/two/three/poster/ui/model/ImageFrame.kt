/*
 * A frame placed at given coordinates and size, paired with a fixed mask path.
 */
package com.belnofen.two.three.poster.ui.model

class ImageFrame(x: Int, y: Int, width: Int, height: Int, val maskPath: String) :
    BaseFrame(x, y, width, height)
