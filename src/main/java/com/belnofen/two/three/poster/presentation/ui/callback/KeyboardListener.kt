/*
 * No-argument callback that an implementer overrides to handle back presses.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface KeyboardListener {
    fun onBackPressed()
}
