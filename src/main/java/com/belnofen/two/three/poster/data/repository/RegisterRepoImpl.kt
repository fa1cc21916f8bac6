/*
 * Implements RegisterRepository by passing the phone number straight to PosterzAPI.register and
 * returning its RegisterModel unchanged.
 */
package com.belnofen.two.three.poster.data.repository

import com.belnofen.two.three.poster.data.remote.PosterzAPI
import com.belnofen.two.three.poster.di.IoDispatcher
import com.belnofen.two.three.poster.domain.model.RegisterModel
import com.belnofen.two.three.poster.domain.repository.RegisterRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class RegisterRepoImpl @Inject constructor(
    private val api : PosterzAPI , @IoDispatcher private val dispatcher: CoroutineDispatcher
) : RegisterRepository{

    /**
     * Nothing is caught here, so any exception from api.register reaches the caller.
     */
    override suspend fun register(phoneNumber: String): RegisterModel {
        return api.register(phoneNumber)
    }


}
