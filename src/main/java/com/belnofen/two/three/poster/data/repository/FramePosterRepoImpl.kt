/*
 * Loads one page of posters for a category from the remote API, passing the paging values through
 * as strings exactly as the caller gives them.
 */
package com.belnofen.two.three.poster.data.repository

import com.belnofen.two.three.poster.data.remote.PosterzAPI
import com.belnofen.two.three.poster.di.IoDispatcher
import com.belnofen.two.three.poster.domain.model.PosterModel
import com.belnofen.two.three.poster.domain.repository.FramePosterRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class FramePosterRepoImpl @Inject constructor(
    private val api: PosterzAPI,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : FramePosterRepository {
    /**
     * offset and limit are neither parsed nor checked here.
     */
    override suspend fun getFramePosters(category: String, offset: String, limit: String): PosterModel =
        api.fetchPostersForEachCategory(category = category, offset = offset, limit = limit)
}
