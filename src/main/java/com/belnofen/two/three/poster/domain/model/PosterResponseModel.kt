/*
 * Groups previews with a count held as text; as a plain class, its instances compare by reference.
 */
package com.belnofen.two.three.poster.domain.model

class PosterResponseModel(

    var posterPreview: List<PosterPreview>,
    var posterCount: String,


)
