/*
 * Callback delivering an Int progress value; no range is checked here.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface VolumeProgressListener {
    fun onProgressChanged(progress: Int)
}
