/*
 * Mutable, serializable preview identified by an id that can be reassigned; rate starts at zero
 * and the strings start empty, never null.
 */
package com.belnofen.two.three.poster.domain.model

import java.io.Serializable

class PosterPreview(var id: String): Serializable {
    var rate = 0

    private var frames = 0
    var thumbnailPath: String = ""
    var price: String = ""
    var sku: String = ""
    var url: String = ""
}
