/*
 * Fulfils VerifyRepository by handing phone and apiToken to PosterzAPI.verify and returning its
 * VerifyModel, with nothing checked or changed on the way.
 */
package com.belnofen.two.three.poster.data.repository

import com.belnofen.two.three.poster.data.remote.PosterzAPI
import com.belnofen.two.three.poster.di.IoDispatcher
import com.belnofen.two.three.poster.domain.model.VerifyModel
import com.belnofen.two.three.poster.domain.repository.VerifyRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class VerifyRepoImpl @Inject constructor(
    private val api : PosterzAPI ,
    @IoDispatcher private val dispatcher: CoroutineDispatcher

) : VerifyRepository {
    /**
     * Both strings are forwarded in the order received, phone first and apiToken second.
     */
    override suspend fun verify(phone: String, apiToken: String): VerifyModel {
        return api.verify(phone, apiToken)
    }
}
