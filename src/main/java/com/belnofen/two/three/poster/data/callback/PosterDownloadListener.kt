/*
 * Callback contract that signals blueprint download success or failure, with no data passed either
 * way.
 */
package com.belnofen.two.three.poster.data.callback

interface PosterDownloadListener {
    fun onBlueprintDownloaded()
    fun onBlueprintDownloadFailed()
}
