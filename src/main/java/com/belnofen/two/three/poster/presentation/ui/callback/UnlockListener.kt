/*
 * No-argument callback an implementer overrides to handle an unlock button click.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface UnlockListener {
    fun onUnlockButtonClicked()
}
