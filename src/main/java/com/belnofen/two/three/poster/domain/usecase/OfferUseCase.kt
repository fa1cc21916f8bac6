/*
 * Fetches app offers from the repository each time the flow is collected, reporting Loading first
 * and then Success or Error, in the same pattern as LogoutUseCase.
 */
package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.AppOfferModel
import com.belnofen.two.three.poster.domain.repository.OfferRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class OfferUseCase @Inject constructor(private val repository: OfferRepository) {

    operator fun invoke(): Flow<Resource<AppOfferModel>> = flow {
        try {
            emit(Resource.Loading())
            val offer = repository.getAppOffers()
            emit(Resource.Success(offer))
        } catch (e: HttpException) {
            emit(Resource.Error(message = e.message()))
        } catch (e: Exception) {
            // A null exception message becomes the text "null" through toString().
            emit(Resource.Error(message = e.message.toString()))
        }
    }
}
