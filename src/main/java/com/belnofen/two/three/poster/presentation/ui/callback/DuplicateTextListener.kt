/*
 * No-argument callback an implementer overrides to handle the duplicate button action.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface DuplicateTextListener {
    fun onDuplicateButtonClicked()
}
