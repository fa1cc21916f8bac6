/*
 * A full-size background frame fixed at the origin, with an image path that can be changed.
 */
package com.belnofen.two.three.poster.ui.model

class BackFrame(width: Int, height: Int, var backgroundPath: String) :
    BaseFrame(0, 0, width, height)
