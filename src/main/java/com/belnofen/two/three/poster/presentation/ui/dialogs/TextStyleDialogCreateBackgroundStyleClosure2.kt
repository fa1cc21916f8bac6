package com.belnofen.two.three.poster.presentation.ui.dialogs

import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.ui.model.TextBackground

class TextStyleDialogCreateBackgroundStyleClosure2(
    val backgroundStyle: TextBackground,
    val dialog: TextStyleDialog
) : VolumeProgressListener {
    override fun onProgressChanged(progress: Int) {
        backgroundStyle.corner = progress.toFloat()
        dialog.drawBackground()
    }
}
