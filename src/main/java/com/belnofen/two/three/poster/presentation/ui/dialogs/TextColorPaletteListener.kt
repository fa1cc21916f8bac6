/*
 * Applies a palette pick as the text color by moving the red, green and blue sliders, storing the
 * color in the dialog's text style and coloring the sample text.
 */
package com.belnofen.two.three.poster.presentation.ui.dialogs

import android.graphics.Color
import com.belnofen.two.three.poster.presentation.ui.adapter.TextPaletteAdapter
import com.belnofen.two.three.poster.presentation.ui.component.VolumeViewLayout

class TextColorPaletteListener(
    private val volumeRed: VolumeViewLayout,
    private val volumeGreen: VolumeViewLayout,
    private val volumeBlue: VolumeViewLayout,
    private val dialog : TextStyleDialog
)
    : TextPaletteAdapter.PaletteClickListener {

    override fun onClick(color: Int, position : Int) {
        // Each channel is extracted as a value from 0 to 255, so 0xFF3366CC sets the sliders to
        // 51, 102 and 204.
        volumeRed.setProgress(Color.red(color))
        volumeGreen.setProgress(Color.green(color))
        volumeBlue.setProgress(Color.blue(color))
        dialog.textStyle.textColor = color
        dialog.txtStyleSample.setTextColor(color)
    }
}
