/*
 * Wraps a poster preview with a mutable integer uid, and both can be serialized.
 */
package com.belnofen.two.three.poster.ui.model

import com.belnofen.two.three.poster.domain.model.PosterPreview
import java.io.Serializable

class PosterFivePreview(var poster: PosterPreview, var uid: Int) : Serializable
