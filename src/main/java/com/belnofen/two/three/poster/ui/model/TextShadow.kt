package com.belnofen.two.three.poster.ui.model

import java.io.Serializable

class TextShadow : Serializable {
    var color: Int = 0
    var alpha: Int = 0
    var radius: Float = 0f
    var x: Float = 0f
    var y: Float = 0f
}
