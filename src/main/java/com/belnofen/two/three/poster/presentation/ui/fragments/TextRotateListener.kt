/*
 * Sets a floating text's rotation in degrees straight from the progress value, then calls a
 * vertical move with zero offset after the rotation changes.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.presentation.ui.component.FloatingEditText

class TextRotateListener(
    private val floatingEditText: FloatingEditText,
) :
    VolumeProgressListener {
    override fun onProgressChanged(progress: Int) {
        floatingEditText.rotation = progress.toFloat()
        floatingEditText.moveVertically(0f)
    }
}
