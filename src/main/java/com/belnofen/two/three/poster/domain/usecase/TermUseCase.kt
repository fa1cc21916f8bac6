/*
 * Wraps the terms fetch from TermRepository in a cold flow that emits Loading, then either Success
 * with the model or Error.
 */
package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.TermModel
import com.belnofen.two.three.poster.domain.repository.TermRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class TermUseCase @Inject constructor(private val repository: TermRepository) {

    operator fun invoke(): Flow<Resource<TermModel>> = flow {
        try {
            emit(Resource.Loading())
            val model = repository.getTerms()
            emit(Resource.Success(model))
        } catch (e: HttpException) {
            // For Retrofit's HttpException, message() gives the status message of the failed HTTP
            // response.
            emit(Resource.Error(null, e.message()))
        } catch (e: Exception) {
            // Any other failure reports its message; a null message becomes the text "null"
            // through toString().
            emit(Resource.Error(null, e.message.toString()))
        }
    }
}
