/*
 * Handles the end of a poster blueprint download started from a list row. On success it caches the
 * blueprint, rewrites the poster's preview_details.txt, starts a preview download, then opens the
 * poster or returns the row to the adapter's download handling.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.data.callback.PosterDownloadListener
import com.belnofen.two.three.poster.domain.model.PosterPreview
import com.belnofen.two.three.poster.presentation.util.Utility

import java.io.File
import java.io.FileWriter
import java.io.PrintWriter

class PosterDownloadedCallback(
    private val posterIndex: Int,
    private val adapter: PosterAdapter,
    private val posterId: String,
    private val holder: RecyclerView.ViewHolder,
    private val posterUrl: String
) : PosterDownloadListener {

    override fun onBlueprintDownloaded() {
        // A negative index skips all work and leaves the downloading flag set.
        if (posterIndex < 0) return

        val poster: PosterPreview = adapter.posters[posterIndex]
        App.instance.cacheHelper!!.cacheBluePrint(posterId)
        adapter.activity.isDownloadingPoster = false
        // update preview details file
        val previewDetailsFile = File(
            App.instance.downloadDirPath + File.separator + posterId +
                    File.separator + "preview_details.txt"
        )
        // Deleting first leaves one line, e.g. thumbnail "t.jpg" and price 3 give "t.jpg,3".
        if (previewDetailsFile.exists()) previewDetailsFile.delete()
        try {
            previewDetailsFile.createNewFile()
            val outPut = PrintWriter(FileWriter(previewDetailsFile))
            outPut.write(poster.thumbnailPath + "," + poster.price)
            outPut.close()
        } catch (ignored: Exception) {
        }
        App.instance.networkHelper!!
            .downloadPreview(poster.thumbnailPath, poster.id) { }
        // Poster rows open and report the download; other holders go to handleDownload.
        if (holder is PosterAdapter.PosterViewHolder) {
            adapter.openPoster(holder.position)
            Utility.reportPosterDownload(posterId)
        } else adapter.handleDownload(holder, posterId, posterUrl)
    }

    /**
     * Failure only clears the flag.
     */
    override fun onBlueprintDownloadFailed() {
        adapter.activity.isDownloadingPoster = false
    }
}
