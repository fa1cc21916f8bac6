/*
 * Checks for an app update as a cold flow: Loading is emitted first, then Success with the
 * repository's UpdateModel, or Error if the call throws.
 */
package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.UpdateModel
import com.belnofen.two.three.poster.domain.repository.AppUpdateRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class AppUpdateUseCase @Inject constructor(
    private val repository: AppUpdateRepository
) {
    operator fun invoke(): Flow<Resource<UpdateModel>> = flow<Resource<UpdateModel>> {
        try {
            emit(Resource.Loading())
            emit(Resource.Success(repository.checkUpdate()))
        } catch (error: HttpException) {
            // HttpException must stay above the Exception catch so this branch reports the HTTP
            // status text from message().
            emit(Resource.Error(message = error.message()))
        } catch (error: Exception) {
            // toString() turns a null message into "null".
            error.message.toString().let {
                emit(Resource.Error(message = it))
            }
        }
    }
}
