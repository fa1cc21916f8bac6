/*
 * Declares one suspending call that saves the poster bitmap described by a PosterBitmapModel and
 * returns nothing.
 */
package com.belnofen.two.three.poster.domain.repository

import com.belnofen.two.three.poster.domain.model.poster.PosterBitmapModel

interface BitmapSaveRepository {
    suspend fun saveBitmap(bitmapExportModel: PosterBitmapModel)
}
