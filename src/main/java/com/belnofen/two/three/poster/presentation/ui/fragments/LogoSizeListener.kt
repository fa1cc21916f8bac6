/*
 * Resizes a floating logo as a square from a progress value: each side is 100 dp in pixels plus
 * twice the progress.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.presentation.ui.component.FloatingLogoView
import com.belnofen.two.three.poster.presentation.util.Utility

class LogoSizeListener(private val logo: FloatingLogoView) :
    VolumeProgressListener {
    override fun onProgressChanged(progress: Int) {
        logo.lastProgress = progress
        // Example: progress 50 adds 100 pixels to both sides.
        logo.layoutParams.width = Utility.dpToPixels(100f).toInt() + logo.lastProgress * 2
        logo.layoutParams.height = Utility.dpToPixels(100f).toInt() + logo.lastProgress * 2
        // Setting layout params alone does not resize the view; requestLayout makes the new size
        // take effect.
        logo.requestLayout()
    }
}
