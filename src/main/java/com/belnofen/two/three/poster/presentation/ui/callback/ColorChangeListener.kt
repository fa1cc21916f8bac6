/*
 * Callback delivering one color value to the implementer as a plain Int.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface ColorChangeListener {
    fun onColorChanged(color: Int)
}
