/*
 * Logs the user out by calling the remote logout endpoint and returning its LogoutModel; no local
 * session state is cleared here.
 */
package com.belnofen.two.three.poster.data.repository

import com.belnofen.two.three.poster.data.remote.PosterzAPI
import com.belnofen.two.three.poster.di.IoDispatcher
import com.belnofen.two.three.poster.domain.model.LogoutModel
import com.belnofen.two.three.poster.domain.repository.LogoutRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LogoutRepoImpl @Inject constructor(
    private val api: PosterzAPI,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : LogoutRepository {
    /**
     * Errors from the call reach the caller.
     */
    override suspend fun logout(): LogoutModel = api.logout()
}
