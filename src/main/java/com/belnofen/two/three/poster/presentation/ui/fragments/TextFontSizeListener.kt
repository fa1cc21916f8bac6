/*
 * Uses the progress value directly as the focused text's size, checks justification again, and
 * calls both moves with zero offset. It then posts init so it runs after the current call returns.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.presentation.ui.component.FloatingEditText

class TextFontSizeListener(private val focusedText: FloatingEditText) :
    VolumeProgressListener {

    override fun onProgressChanged(progress: Int) {
        focusedText.setTextSize(progress.toFloat())
        focusedText.customEditText.checkJustifyMode()

        focusedText.moveVertically(0f)
        focusedText.moveHorizontally(0f)
        focusedText.post {
            focusedText.init()
        }
    }
}
