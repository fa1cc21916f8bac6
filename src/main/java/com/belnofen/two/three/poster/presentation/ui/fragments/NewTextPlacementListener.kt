/*
 * Places a newly added floating text on its first layout: centred horizontally in the main layout
 * and one twentieth of the poster height below the poster's top.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.view.ViewTreeObserver
import com.belnofen.two.three.poster.presentation.ui.component.FloatingEditText

class NewTextPlacementListener(
    private val floatingEditText: FloatingEditText,
    private val fragment: DesignFragment,
    private val observer: ViewTreeObserver
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The first measured width is kept as the base that later font-change recentering measures
        // against.
        if (floatingEditText.focusedFloatingTextPreviousWidth == null) {
            floatingEditText.focusedFloatingTextPreviousWidth = floatingEditText.width
        }

        val x =
            (fragment.activityDesignRlMainLayout!!.width / 2 - floatingEditText.width / 2).toFloat()
        val y =
            fragment.posterContainer!!.y + fragment.activityDesignRlMainLayout!!.y + fragment.posterContainer!!.height / 20

        floatingEditText.moveHorizontally(x)
        floatingEditText.moveVertically(y)

        floatingEditText.setViewX(x)
        floatingEditText.setViewY(y)

        fragment.adjustTopTextEditTool(floatingEditText)

        // Removing the listener makes the placement run only once.
        observer.removeOnGlobalLayoutListener(this)
    }
}
