/*
 * Loads one saved poster by its id from PosterLoadRepository, running the repository call on the
 * injected IO dispatcher.
 */
package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.di.IoDispatcher
import com.belnofen.two.three.poster.domain.model.poster.PosterSaveModel
import com.belnofen.two.three.poster.domain.repository.PosterLoadRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PosterLoadUseCase @Inject constructor(
    private val repository: PosterLoadRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {

    /**
     * withContext suspends the caller until the repository returns and then resumes on the
     * caller's own context. Any exception from the repository reaches the caller.
     */
    suspend fun loadPosterData(
        posterId: String
    ): PosterSaveModel = withContext(dispatcher) {
            repository.loadPosterData(posterId)
        }
}
