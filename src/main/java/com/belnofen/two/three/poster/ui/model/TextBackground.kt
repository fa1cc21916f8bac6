package com.belnofen.two.three.poster.ui.model

import java.io.Serializable

class TextBackground : Serializable {
    var color: Int = 0
    var alpha: Int = 0
    var width: Int = 0
    var height: Int = 0
    var corner: Float = 0f
}
