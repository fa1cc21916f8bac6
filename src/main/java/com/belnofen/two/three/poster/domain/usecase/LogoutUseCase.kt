/*
 * Runs the repository logout once per collection of the returned cold flow, emitting Loading, then
 * Success with the result or Error with a message.
 */
package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.LogoutModel
import com.belnofen.two.three.poster.domain.repository.LogoutRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class LogoutUseCase @Inject constructor(private val repository: LogoutRepository) {
    operator fun invoke(): Flow<Resource<LogoutModel>> = flow {
        try {
            emit(Resource.Loading())
            val logoutModel = repository.logout()
            emit(Resource.Success(logoutModel))
        } catch (e: HttpException) {
            // Listed before the general catch, which would otherwise take it; message() is the
            // HTTP status text.
            emit(Resource.Error(message = e.message()))
        } catch (e: Exception) {
            emit(Resource.Error(message = e.message.toString()))
        }
    }
}
