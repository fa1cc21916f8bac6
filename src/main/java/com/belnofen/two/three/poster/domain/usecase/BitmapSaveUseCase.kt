/*
 * Forwards a poster bitmap model to the injected repository's save call, adding no logic of its
 * own.
 */
package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.domain.model.poster.PosterBitmapModel
import com.belnofen.two.three.poster.domain.repository.BitmapSaveRepository
import javax.inject.Inject

class BitmapSaveUseCase @Inject constructor(
    private val bitmapSaveRepository: BitmapSaveRepository
) {
    /**
     * Suspends until the repository finishes, and any exception it throws passes to the caller.
     */
    suspend fun saveBitmap(posterBitmapModel: PosterBitmapModel) {
        bitmapSaveRepository.saveBitmap(bitmapExportModel = posterBitmapModel)
    }
}
