/*
 * Serves SubscriptionsRepository by returning whatever PosterzAPI.fetchSubscriptions yields.
 */
package com.belnofen.two.three.poster.data.repository

import com.belnofen.two.three.poster.data.remote.PosterzAPI
import com.belnofen.two.three.poster.data.remote.dto.SubscriptionsModel
import com.belnofen.two.three.poster.domain.repository.SubscriptionsRepository
import javax.inject.Inject

class SubscriptionsRepoImpl @Inject  constructor(
    private val api : PosterzAPI

) : SubscriptionsRepository {
    /**
     * The dto SubscriptionsModel passes through unmapped, so callers see the API's own shape.
     */
    override suspend fun getSubscriptions(): SubscriptionsModel {
        return api.fetchSubscriptions()
    }

}
