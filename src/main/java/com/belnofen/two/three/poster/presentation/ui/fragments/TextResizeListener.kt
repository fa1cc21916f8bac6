/*
 * Resizes a floating text to the initial size plus the progress, applying it to both the inner
 * edit text and the wrapper. It then steps the text left until its right edge fits inside the
 * second frame container.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.presentation.ui.component.FloatingEditText

class TextResizeListener(
    private val floatingEditText: FloatingEditText,
    private val fragment: DesignFragment,
) : VolumeProgressListener {
    override fun onProgressChanged(progress: Int) {
        floatingEditText.customEditText.setTextSize(progress + fragment.FLOATING_TEXT_INITIAL_SIZE)
        floatingEditText.setTextSize(progress + fragment.FLOATING_TEXT_INITIAL_SIZE)

        floatingEditText.moveVertically(0f)
        floatingEditText.moveHorizontally(0f)

        // Example: x 900 and a width of 200 in a container 1000 wide loops 100 times, leaving x at
        // 800.
        while (floatingEditText.x + floatingEditText.measuredWidth > fragment.frameContainer2!!.measuredWidth) {
            floatingEditText.x = floatingEditText.x - 1
        }

        // init is posted, so it runs after this handler returns.
        floatingEditText.post { floatingEditText.init() }

    }
}
