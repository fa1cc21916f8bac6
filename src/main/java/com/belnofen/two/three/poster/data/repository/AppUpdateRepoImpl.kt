/*
 * Checks for an app update by passing the remote API's UpdateModel straight through to the domain
 * layer, with no mapping or caching.
 */
package com.belnofen.two.three.poster.data.repository

import com.belnofen.two.three.poster.data.remote.PosterzAPI
import com.belnofen.two.three.poster.di.IoDispatcher
import com.belnofen.two.three.poster.domain.model.UpdateModel
import com.belnofen.two.three.poster.domain.repository.AppUpdateRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class AppUpdateRepoImpl @Inject constructor(
    private val api: PosterzAPI,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : AppUpdateRepository {
    /**
     * Failures from the API call reach the caller uncaught.
     */
    override suspend fun checkUpdate(): UpdateModel {
        return api.checkUpdate()
    }
}
