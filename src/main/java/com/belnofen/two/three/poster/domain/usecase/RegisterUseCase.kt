package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.RegisterModel
import com.belnofen.two.three.poster.domain.repository.RegisterRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class RegisterUseCase @Inject constructor(private val repository: RegisterRepository) {

    operator fun invoke(phoneNumber: String): Flow<Resource<RegisterModel>> = flow {
        try {
            emit(Resource.Loading())
            val model = repository.register(phoneNumber)
            emit(Resource.Success(model))
        } catch (e: HttpException) {
            emit(Resource.Error(message = e.message()))
        } catch (e: Exception) {
            emit(Resource.Error(message = e.message.toString()))
        }
    }
}
