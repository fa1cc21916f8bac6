/*
 * Callback handing the implementer the Font object that was selected.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

import com.belnofen.two.three.poster.presentation.ui.model.Font

interface FontSelectListener {
    fun onFontSelected(font: Font)
}
