/*
 * Callback interface through which an implementer receives a finished Bitmap instance.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

import android.graphics.Bitmap

interface BitmapGenerateListener {
    fun onBitmapGenerated(bitmap: Bitmap)
}
