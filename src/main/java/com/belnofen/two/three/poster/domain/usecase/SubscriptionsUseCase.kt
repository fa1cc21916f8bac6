package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.data.remote.dto.SubscriptionsModel
import com.belnofen.two.three.poster.domain.repository.SubscriptionsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class SubscriptionsUseCase @Inject constructor(
    private val subscriptionsRepository: SubscriptionsRepository
) {
    operator fun invoke(): Flow<Resource<SubscriptionsModel>> = flow {
        try {
            emit(Resource.Loading())
            emit(Resource.Success(subscriptionsRepository.getSubscriptions()))
        } catch (e: HttpException) {
            emit(Resource.Error(message = e.message()))
        } catch (e: Exception) {
            emit(Resource.Error(message = e.message.toString()))
        }
    }
}
