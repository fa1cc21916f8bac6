/*
 * Stores a palette pick as the stroke style's color and then has the dialog redraw the stroke; the
 * palette position is not used.
 */
package com.belnofen.two.three.poster.presentation.ui.dialogs

import com.belnofen.two.three.poster.presentation.ui.adapter.TextPaletteAdapter
import com.belnofen.two.three.poster.ui.model.TextStroke

class TextStrokeColorListener(
    private val strokeStyle: TextStroke,
    private val dialog: TextStyleDialog
) : TextPaletteAdapter.PaletteClickListener {
    override fun onClick(color: Int, position: Int) {
        strokeStyle.color = color
        dialog.drawStroke()
    }
}
