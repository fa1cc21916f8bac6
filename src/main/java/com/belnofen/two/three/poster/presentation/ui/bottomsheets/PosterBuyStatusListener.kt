/*
 * Callback for when a poster purchase finishes; the poster may be null.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import com.belnofen.two.three.poster.domain.model.PosterPreview

interface PosterBuyStatusListener {
    fun onDoneBuy(poster: PosterPreview?)
}
