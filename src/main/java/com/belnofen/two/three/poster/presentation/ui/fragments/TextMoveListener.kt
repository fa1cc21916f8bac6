/*
 * Turns move and align clicks from the movement bottom sheet into changes on a floating text. A
 * move shifts the text by one dp along one axis. An align sets its x or y so that it sits centred
 * in the fragment's second frame container.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import com.belnofen.two.three.poster.presentation.ui.bottomsheets.TextMovementBottomSheet
import com.belnofen.two.three.poster.presentation.ui.component.FloatingEditText
import com.belnofen.two.three.poster.presentation.ui.component.MovingTextViewLayout
import com.belnofen.two.three.poster.presentation.util.Utility

class TextMoveListener(
    private val floatingEditText: FloatingEditText?,
    private val fragment: DesignFragment,
) : MovingTextViewLayout.MoveClickListener {
    override fun onMovedClicked(move: Int) {
        // moves the text by one dp per click
        when (move) {
            // A negative offset moves the text up because screen y grows downward; move values
            // that match no branch do nothing.
            TextMovementBottomSheet.MOVE_UP -> floatingEditText!!.moveVertically(Utility.dpToPixels(-1f))

            TextMovementBottomSheet.MOVE_DOWN -> floatingEditText!!.moveVertically(Utility.dpToPixels(1f))

            TextMovementBottomSheet.MOVE_RIGHT -> floatingEditText!!.moveHorizontally(Utility.dpToPixels(1f))

            TextMovementBottomSheet.MOVE_LEFT -> floatingEditText!!.moveHorizontally(Utility.dpToPixels(-1f))

        }

    }

    override fun onAlignClicked(align: Int) {
        // centers the text in the frame along one axis
        when (align) {
            // Example: a container 1000 pixels tall and a text 200 pixels tall give y = 400;
            // integer division drops half pixels.
            TextMovementBottomSheet.ALIGN_VERTICAL -> floatingEditText!!.y =
                (fragment.frameContainer2!!.height / 2 - floatingEditText.height / 2).toFloat()

            // Example: a container 800 pixels wide and a text 300 pixels wide give x = 250.
            TextMovementBottomSheet.ALIGN_HORIZONTAL -> floatingEditText!!.x =
                (fragment.frameContainer2!!.width / 2 - floatingEditText.width / 2).toFloat()
        }

    }
}
