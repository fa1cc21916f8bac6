/*
 * Callback contract for reporting download progress to a listener as one float value.
 */
package com.belnofen.two.three.poster.data.callback

interface DownloadProgressListener {
    fun onDownloadProgressed(progress: Float)
}
