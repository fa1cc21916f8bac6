/*
 * Declares one suspending fetch of subscriptions that returns a data-layer SubscriptionsModel.
 */
package com.belnofen.two.three.poster.domain.repository

import com.belnofen.two.three.poster.data.remote.dto.SubscriptionsModel

interface SubscriptionsRepository {

    suspend fun getSubscriptions(): SubscriptionsModel
}
