/*
 * Handles the result of a poster blueprint download started from the categories adapter. On
 * success it caches the blueprint and clears the activity's downloading flag. It then writes the
 * poster's thumbnail path and price to a details file in the poster's download folder and requests
 * the preview. Finally it either opens the poster or passes the request back to the adapter's
 * download handling. On failure it only clears the flag.
 */
package com.belnofen.two.three.poster.presentation.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.data.callback.PosterDownloadListener
import com.belnofen.two.three.poster.presentation.util.Utility
import com.belnofen.two.three.poster.ui.model.PosterFivePreview

import java.io.File
import java.io.FileWriter
import java.io.PrintWriter

class PosterDownloadCallback(
    private val posterIndex: Int,
    private val adapter: PosterCategoriesAdapter,
    private val posterId: String,
    private val holder: RecyclerView.ViewHolder?,
    private val posterUrl: String,
    private val posterFivePreview: PosterFivePreview?,
) : PosterDownloadListener {

    override fun onBlueprintDownloaded() {
        // A negative index means there is no list entry to read, so this returns before caching
        // and before isDownloadingPoster is reset.
        if (posterIndex < 0) return
        val poster = adapter.posters[posterIndex]
        App.instance.cacheHelper!!.cacheBluePrint(posterId)
        adapter.activity.isDownloadingPoster = false

        //Set Poster's details into txt file
        val file = File(
            App.instance.downloadDirPath + File.separator + posterId + File.separator + "preview_details.txt"
        )
        // The old file is deleted first so createNewFile starts empty; any write error is
        // swallowed and the flow continues.
        if (file.exists()) file.delete()
        try {
            file.createNewFile()
            val pw = PrintWriter(FileWriter(file))
            // The file holds one comma-joined line, e.g. thumbnailPath "a/b.png" and price "0"
            // give "a/b.png,0".
            pw.write(poster.thumbnailPath + "," + poster.price)
            pw.close()
        } catch (ignored: Exception) {
        }

        App.instance.networkHelper!!.downloadPreview(poster.thumbnailPath, poster.id) {
        }
        // A null holder, or one of another type, falls through to handleDownload.
        if (holder is PosterCategoriesAdapter.PosterViewHolder) {
            adapter.openPoster(holder.getPosition())
            Utility.reportPosterDownload(posterId)
        } else
            adapter.handleDownload(holder, posterId, posterUrl, posterFivePreview)
    }

    override fun onBlueprintDownloadFailed() {
        adapter.activity.isDownloadingPoster = false
    }
}
