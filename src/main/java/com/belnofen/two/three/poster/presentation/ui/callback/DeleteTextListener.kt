/*
 * No-argument callback an implementer overrides to handle the delete button action.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface DeleteTextListener {
    fun onDeleteButtonClicked()
}
