/*
 * Lifts the focused text above the soft keyboard. On each layout it compares the height of the
 * window's visible frame with the page height. When the visible area has shrunk and the text's
 * bottom lies below it, the text moves up by the overlap, and that amount is kept in the
 * fragment's scrollSize.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window

class TextAboveKeyboardListener(
    private val rootWindow: Window,
    private val fragment: DesignFragment,
    private val rootView: View
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()

        rootWindow.decorView.getWindowVisibleDisplayFrame(rect)

        // the visible area got smaller than the page, so the focused text may be covered
        if (rect.height() < fragment.pageHeight) {
            val focusedTextFrame = fragment.focusedTextFrame
            if (focusedTextFrame != null) {
                val bottom =
                    fragment.activityDesignRlMainLayout!!.y + focusedTextFrame.y + focusedTextFrame.height
                if (bottom > rect.height()) {
                    // Example: a bottom of 1500 with a visible height of 1200 gives scrollSize
                    // 300, and the text moves up 300.
                    fragment.scrollSize = bottom.toInt() - rect.height()
                    focusedTextFrame.y = focusedTextFrame.y - fragment.scrollSize

                    focusedTextFrame.setViewY(focusedTextFrame.y)
                }
            }
            // Removed only once a shrink is seen, so layouts before the keyboard opens leave the
            // listener registered; this also happens when no text is focused.
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
