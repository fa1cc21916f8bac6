/*
 * No-argument callback an implementer overrides to handle a touch release.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface TouchReleasedListener {
    fun onTouchReleased()
}
