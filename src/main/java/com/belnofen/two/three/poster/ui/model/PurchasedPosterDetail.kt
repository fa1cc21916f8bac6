/*
 * Wraps a Pki record; id, category and imagePreview are body properties, so equals and copy ignore
 * them.
 */
package com.belnofen.two.three.poster.ui.model

import java.io.Serializable

data class PurchasedPosterDetail(
    val pki: Pki

): Serializable {
    var id: Int = 0
    var category: String = ""
    var imagePreview: String = ""
}
