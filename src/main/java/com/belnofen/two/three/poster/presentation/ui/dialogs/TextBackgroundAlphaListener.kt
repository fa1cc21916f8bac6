/*
 * Stores each progress value from a slider as the alpha of the shared background style, then has
 * the dialog redraw the background.
 */
package com.belnofen.two.three.poster.presentation.ui.dialogs

import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.ui.model.TextBackground

class TextBackgroundAlphaListener(
    private val backgroundStyle: TextBackground,
    private val dialog: TextStyleDialog
) : VolumeProgressListener {
    override fun onProgressChanged(progress: Int) {
        backgroundStyle.alpha = progress
        // The redraw comes after the assignment, so anything it reads from the style sees the new
        // alpha.
        dialog.drawBackground()
    }
}
