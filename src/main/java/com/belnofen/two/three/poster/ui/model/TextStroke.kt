package com.belnofen.two.three.poster.ui.model

import java.io.Serializable

class TextStroke : Serializable {
    var color: Int = 0
    var alpha: Int = 0
    var width: Float = 0f
}
