/*
 * No-argument callback an implementer overrides to react to dropper clicks.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface ColorDropperListener {

    fun onColorDropperClicked()
}
