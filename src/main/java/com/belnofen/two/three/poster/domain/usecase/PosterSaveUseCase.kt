/*
 * Buffers posters in a channel and passes that same channel to the repository's
 * collectPosterToSave on every enqueue.
 */
package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.domain.model.poster.PosterSaveModel
import com.belnofen.two.three.poster.domain.repository.PosterSaveRepository

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel

class PosterSaveUseCase @Inject constructor(
    private val posterSaveRepository: PosterSaveRepository
) {
    /**
     * There is one channel per instance, shared by all calls. send suspends only while 100 models
     * are already waiting.
     */
    private val posterSaveChannel = Channel<PosterSaveModel>(100)

    suspend fun enqueuePosterForSaving(posterSaveModel: PosterSaveModel) {
       posterSaveChannel.send(posterSaveModel)
        // The send runs first, so the new model is already buffered when the channel is handed
        // over.
        posterSaveRepository.collectPosterToSave(posterSaveChannel)
    }
}
