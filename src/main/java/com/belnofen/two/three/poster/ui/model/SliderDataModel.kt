/*
 * Holds an editable title, description and integer image value for one slide.
 */
package com.belnofen.two.three.poster.ui.model

data class SliderDataModel(
    var slideTitle: String,
    var slideDescription: String,
    var slideImage: Int
)
