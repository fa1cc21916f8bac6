/*
 * Turns the about-us fetch into a cold flow: each collection emits Loading, then Success with the
 * repository result, or Error with a message.
 */
package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.AboutUsModel
import com.belnofen.two.three.poster.domain.repository.AboutUsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class AboutUsUseCase @Inject constructor(
    private val repository: AboutUsRepository
) {
    operator fun invoke(): Flow<Resource<AboutUsModel>> = flow<Resource<AboutUsModel>> {
        try {
            emit(Resource.Loading())
            emit(Resource.Success(repository.getAboutUs()))
        } catch (error: HttpException) {
            // This branch sits ahead of the general Exception branch, which would otherwise take
            // it; message() gives the HTTP status text.
            emit(Resource.Error(message = error.message()))
        } catch (error: Exception) {
            // A null message becomes the string "null".
            error.message.toString().let {
                emit(Resource.Error(message = it))
            }
        }
    }
}
