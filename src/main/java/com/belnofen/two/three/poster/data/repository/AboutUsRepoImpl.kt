/*
 * Fetches the about-us content for the domain layer by handing back the remote API's model
 * unchanged, with no caching or mapping.
 */
package com.belnofen.two.three.poster.data.repository

import com.belnofen.two.three.poster.data.remote.PosterzAPI
import com.belnofen.two.three.poster.di.IoDispatcher
import com.belnofen.two.three.poster.domain.model.AboutUsModel
import com.belnofen.two.three.poster.domain.repository.AboutUsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class AboutUsRepoImpl @Inject constructor(
    private val api: PosterzAPI,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : AboutUsRepository {
    /**
     * Any exception from the API call reaches the caller; nothing is caught here.
     */
    override suspend fun getAboutUs(): AboutUsModel {
        return api.fetchAboutUs()
    }
}
