/*
 * Stores each progress value from a slider as the background style's width and has the dialog
 * redraw the background.
 */
package com.belnofen.two.three.poster.presentation.ui.dialogs

import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.ui.model.TextBackground

class TextBackgroundWidthListener(
    val backgroundStyle: TextBackground,
    val dialog: TextStyleDialog
) : VolumeProgressListener {
    override fun onProgressChanged(progress: Int) {
        // The value is stored as given, with no scaling or clamping, so the width stays within the
        // slider's range.
        backgroundStyle.width = progress
        dialog.drawBackground()
    }
}
