package com.belnofen.two.three.poster.presentation.ui.fragments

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
            1 -> floatingEditText!!.moveVertically(Utility.dpToPixels(-1f))

            2 -> floatingEditText!!.moveVertically(Utility.dpToPixels(1f))

            3 -> floatingEditText!!.moveHorizontally(Utility.dpToPixels(1f))

            4 -> floatingEditText!!.moveHorizontally(Utility.dpToPixels(-1f))

        }

    }

    override fun onAlignClicked(align: Int) {
        // centers the text in the frame along one axis
        when (align) {
            5 -> floatingEditText!!.y =
                (fragment.frameContainer2!!.height / 2 - floatingEditText.height / 2).toFloat()

            6 -> floatingEditText!!.x =
                (fragment.frameContainer2!!.width / 2 - floatingEditText.width / 2).toFloat()
        }

    }
}
