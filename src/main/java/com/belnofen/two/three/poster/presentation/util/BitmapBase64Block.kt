package com.belnofen.two.three.poster.presentation.util

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

class BitmapBase64Block(private val bitmap: Bitmap) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = ImageUtil().bitmapToString(bitmap)
}
