/*
 * Fetches a page of frame posters as a cold flow that runs only when collected, emitting Loading,
 * then Success with the repository's PosterModel, or Error.
 */
package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.PosterModel
import com.belnofen.two.three.poster.domain.repository.FramePosterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class FramePosterUseCase @Inject constructor(
    private val repository: FramePosterRepository
) {
    /**
     * The repository receives category, offset and limit unchanged, as strings.
     */
    operator fun invoke(
        category: String,
        offset: String,
        limit: String,
    ): Flow<Resource<PosterModel>> = flow<Resource<PosterModel>> {
        try {
            emit(Resource.Loading())
            emit(Resource.Success(repository.getFramePosters(category, offset, limit)))
        } catch (error: HttpException) {
            // HTTP failures report the status text; any other exception reports its message, with
            // a null message shown as "null".
            emit(Resource.Error(message = error.message()))
        } catch (error: Exception) {
            error.message.toString().let {
                emit(Resource.Error(message = it))
            }
        }
    }
}
