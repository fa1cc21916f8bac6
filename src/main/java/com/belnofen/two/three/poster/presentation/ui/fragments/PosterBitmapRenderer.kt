/*
 * Draws the poster container into a new bitmap of the export size by scaling the canvas from the
 * container's measured size, so the on-screen layout fills any target resolution.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import kotlinx.coroutines.CoroutineScope

internal class PosterBitmapRenderer(
    private val exportWidth: Int,
    private val exportHeight: Int, private val fragment: DesignFragment
) : suspend (CoroutineScope) -> Bitmap {
    override suspend fun invoke(scope: CoroutineScope): Bitmap {
        // RGB_565 has no alpha channel, so transparent areas lose their transparency in the
        // result.
        val bitmap = Bitmap.createBitmap(exportWidth, exportHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        // Example: a container 540 pixels wide exported at 1080 gives scaleX 2.
        val scaleX = exportWidth.toFloat() / fragment.posterContainer!!.measuredWidth
        val scaleY = exportHeight.toFloat() / fragment.posterContainer!!.measuredHeight
        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY)
        canvas.setMatrix(matrix)
        fragment.posterContainer!!.draw(canvas)
        return bitmap
    }
}
