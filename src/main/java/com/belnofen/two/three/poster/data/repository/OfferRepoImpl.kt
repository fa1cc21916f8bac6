/*
 * Supplies the app's offers to the domain layer by returning the remote API's AppOfferModel
 * unchanged, with no caching or mapping.
 */
package com.belnofen.two.three.poster.data.repository

import com.belnofen.two.three.poster.data.remote.PosterzAPI
import com.belnofen.two.three.poster.domain.model.AppOfferModel
import com.belnofen.two.three.poster.domain.repository.OfferRepository
import javax.inject.Inject

class OfferRepoImpl @Inject constructor(
    private val api: PosterzAPI
) : OfferRepository {
    override suspend fun getAppOffers(): AppOfferModel = api.fetchOffers()
}
