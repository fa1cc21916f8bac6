/*
 * Converts each progress value from a slider to a Float and stores it as the shadow's x offset,
 * then has the dialog redraw the shadow.
 */
package com.belnofen.two.three.poster.presentation.ui.dialogs

import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.ui.model.TextShadow

class TextShadowDxListener(
    val shadowStyle: TextShadow,
    val dialog: TextStyleDialog
) : VolumeProgressListener {
    override fun onProgressChanged(progress: Int) {
        shadowStyle.x = progress.toFloat()
        dialog.drawShadow()
    }
}
