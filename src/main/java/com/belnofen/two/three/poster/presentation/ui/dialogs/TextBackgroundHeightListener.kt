/*
 * Stores each progress value from a slider as the background style's height and has the dialog
 * redraw the background.
 */
package com.belnofen.two.three.poster.presentation.ui.dialogs

import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.ui.model.TextBackground

class TextBackgroundHeightListener(
    private val backgroundStyle: TextBackground,
    private val dialog: TextStyleDialog
) : VolumeProgressListener {
    override fun onProgressChanged(progress: Int) {
        // There is no scaling or clamping, so the stored height stays within whatever range the
        // slider reports.
        backgroundStyle.height = progress
        dialog.drawBackground()
    }
}
