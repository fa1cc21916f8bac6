package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.PosterDataModel
import com.belnofen.two.three.poster.domain.model.PosterModel
import com.belnofen.two.three.poster.domain.repository.PostersRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class PostersUseCase @Inject constructor(
    private val repository: PostersRepository
) {
    fun invokeByCategory(category: String): Flow<Resource<PosterModel>> = flow {
        try {
            emit(Resource.Loading())
            emit(Resource.Success(repository.getPosters(category)))
        } catch (error: HttpException) {
            emit(Resource.Error(message = error.message()))
        } catch (error: Exception) {
            emit(Resource.Error(message = error.message.toString()))
        }
    }

    fun getPurchasedPostersByIds(productIds: String): Flow<Resource<List<PosterDataModel>>> = flow {
        try {
            emit(Resource.Loading())
            emit(Resource.Success(repository.getPurchasedPostersByIds(productIds)))
        } catch (error: HttpException) {
            emit(Resource.Error(message = error.message()))
        } catch (error: Exception) {
            emit(Resource.Error(message = error.message.toString()))
        }
    }
}
