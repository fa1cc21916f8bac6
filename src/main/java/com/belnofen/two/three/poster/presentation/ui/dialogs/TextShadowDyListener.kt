/*
 * Converts each progress value from a slider to a Float and stores it as the shadow's y offset,
 * then has the dialog redraw the shadow.
 */
package com.belnofen.two.three.poster.presentation.ui.dialogs

import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.ui.model.TextShadow

class TextShadowDyListener(
   private val shadowStyle: TextShadow,
   private val dialog: TextStyleDialog
) : VolumeProgressListener {
    override fun onProgressChanged(progress: Int) {
        shadowStyle.y = progress.toFloat()
        dialog.drawShadow()
    }
}
