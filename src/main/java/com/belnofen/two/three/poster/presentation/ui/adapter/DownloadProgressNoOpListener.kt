/*
 * Supplies a DownloadProgressListener that receives progress values but keeps and shows nothing
 * from them.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import com.belnofen.two.three.poster.data.callback.DownloadProgressListener

import kotlin.math.abs
import kotlin.math.roundToInt

class DownloadProgressNoOpListener : DownloadProgressListener {

    override fun onDownloadProgressed(progress: Float) {
        abs(progress).roundToInt()
    }
}
