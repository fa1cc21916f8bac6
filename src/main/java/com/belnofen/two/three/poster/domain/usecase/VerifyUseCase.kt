/*
 * Runs phone verification through VerifyRepository as a flow that emits Loading first, then one
 * Success or Error carrying a message.
 */
package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.VerifyModel
import com.belnofen.two.three.poster.domain.repository.VerifyRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class VerifyUseCase @Inject constructor(private val repository: VerifyRepository) {

    /**
     * Nothing runs until collection; each new collector calls verify again with the same phone and
     * apiToken.
     */
    operator fun invoke(phone: String, apiToken: String): Flow<Resource<VerifyModel>> = flow {
        try {
            emit(Resource.Loading())
            val model = repository.verify(phone, apiToken)
            emit(Resource.Success(model))
        } catch (e: HttpException) {
            // The HTTP status message of the failed response is passed on, with no data.
            emit(Resource.Error(null, e.message()))
        } catch (e: Exception) {
            // A null message from other exceptions turns into the string "null".
            emit(Resource.Error(null, e.message.toString()))
        }
    }
}
