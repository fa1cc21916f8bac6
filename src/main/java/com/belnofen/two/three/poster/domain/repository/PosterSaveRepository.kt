/*
 * Saves PosterSaveModel items that arrive on a coroutine ReceiveChannel, so a separate producer
 * hands over save requests through that channel.
 */
package com.belnofen.two.three.poster.domain.repository

import com.belnofen.two.three.poster.domain.model.poster.PosterSaveModel
import kotlinx.coroutines.channels.ReceiveChannel

interface PosterSaveRepository {


    suspend fun collectPosterToSave(posterSaveChannel: ReceiveChannel<PosterSaveModel>)

}
