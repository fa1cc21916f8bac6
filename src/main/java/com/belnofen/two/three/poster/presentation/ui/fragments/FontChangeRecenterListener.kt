/*
 * Keeps a focused floating text centred on the same spot after its width changes: on the next
 * layout it shifts the text by half the width change, stores the new width, and then moves the
 * fragment's edit tool to match.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.view.ViewTreeObserver
import com.belnofen.two.three.poster.presentation.ui.component.FloatingEditText

class FontChangeRecenterListener(
    private val focusedEditText: FloatingEditText,
    private val fragment: DesignFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Integer division: a previous width of 200 and a new width of 240 give a shift of -20, so
        // both edges grow by 20.
        focusedEditText.x =
            focusedEditText.x + (focusedEditText.focusedFloatingTextPreviousWidth!! - focusedEditText.width) / 2

        // The stored width becomes the base for the next font change.
        focusedEditText.focusedFloatingTextPreviousWidth = focusedEditText.width

        focusedEditText.setViewX(focusedEditText.x)

        fragment.adjustTopTextEditTool(focusedEditText)

        focusedEditText.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
