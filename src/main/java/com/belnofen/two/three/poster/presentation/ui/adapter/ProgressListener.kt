/*
 * Implements the download progress callback by rounding the absolute progress, whose result is
 * neither stored nor returned.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import com.belnofen.two.three.poster.data.callback.DownloadProgressListener

import kotlin.math.roundToInt

class ProgressListener : DownloadProgressListener {
    override fun onDownloadProgressed(progress: Float) {
        kotlin.math.abs(progress).roundToInt()
    }
}
