/*
 * Paired callbacks for the rotate button's touch start and its release.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface TouchListener {
    fun onRotateButtonTouched()
    fun onRotateButtonReleased()
}
