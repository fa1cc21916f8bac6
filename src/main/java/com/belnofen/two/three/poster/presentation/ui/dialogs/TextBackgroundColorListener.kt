/*
 * Applies a palette pick to the background style's color and forces full opacity, then has the
 * dialog redraw the background.
 */
package com.belnofen.two.three.poster.presentation.ui.dialogs

import com.belnofen.two.three.poster.presentation.ui.adapter.TextPaletteAdapter
import com.belnofen.two.three.poster.presentation.ui.component.VolumeViewLayout
import com.belnofen.two.three.poster.ui.model.TextBackground

class TextBackgroundColorListener(
    private val backgroundStyle: TextBackground,
    private val volumeAlpha: VolumeViewLayout,
    private val dialog: TextStyleDialog
) : TextPaletteAdapter.PaletteClickListener {
    override fun onClick(color: Int, position: Int) {
        backgroundStyle.color = color
        // Setting the alpha slider to 255 keeps it in step with the style alpha written on the
        // next line; the palette position is not used.
        volumeAlpha.setProgress(255)
        backgroundStyle.alpha = 255
        dialog.drawBackground()
    }
}
