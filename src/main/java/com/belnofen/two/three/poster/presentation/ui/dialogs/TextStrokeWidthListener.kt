/*
 * Converts each progress value from a slider to a Float and stores it as the stroke style's width,
 * then has the dialog redraw the stroke.
 */
package com.belnofen.two.three.poster.presentation.ui.dialogs

import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.ui.model.TextStroke

class TextStrokeWidthListener(
    private val strokeStyle: TextStroke,
    private val dialog: TextStyleDialog
) : VolumeProgressListener {
    override fun onProgressChanged(progress: Int) {
        strokeStyle.width = progress.toFloat()
        dialog.drawStroke()
    }
}
