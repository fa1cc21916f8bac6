/*
 * Handles a tap on a floating text frame. It always records the first width and passes the click
 * on to the fragment. Only outside edit mode does it clear other components, make this frame the
 * focused one, and show the edit tools with a selected background.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.component.FloatingEditText

class TextFrameSelectedListener(
    private val floatingEditText: FloatingEditText,
    private val fragment: DesignFragment
) : FloatingEditText.SelectedListener {
    override fun onSelected() {
        if (floatingEditText.focusedFloatingTextPreviousWidth == null) {
            floatingEditText.focusedFloatingTextPreviousWidth = floatingEditText.width
        }

        fragment.clickFrameContainerLayout()

        // In edit mode the current focus and tools stay as they are; only the container click
        // above has run.
        if (fragment.isTextInEditMode) return

        fragment.hidePosterBorder()
        fragment.removeTextEditTools()
        fragment.clearAllComponents()
        fragment.focusedTextFrame = floatingEditText
        fragment.displayTextEditTools()
        fragment.focusedTextFrame!!.customEditText.setBackgroundResource(R.drawable.text_selected_background)
        fragment.isTextSelected = true
    }
}
