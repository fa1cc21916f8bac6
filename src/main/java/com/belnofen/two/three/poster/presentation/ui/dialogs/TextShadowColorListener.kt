/*
 * Stores a palette pick as the shadow style's color and has the dialog redraw the shadow; the
 * palette position is not used.
 */
package com.belnofen.two.three.poster.presentation.ui.dialogs

import com.belnofen.two.three.poster.presentation.ui.adapter.TextPaletteAdapter
import com.belnofen.two.three.poster.ui.model.TextShadow

class TextShadowColorListener(
    private val shadowStyle: TextShadow,
    private val dialog: TextStyleDialog
) : TextPaletteAdapter.PaletteClickListener {
    override fun onClick(color: Int, position: Int) {
        shadowStyle.color = color
        dialog.drawShadow()
    }
}
