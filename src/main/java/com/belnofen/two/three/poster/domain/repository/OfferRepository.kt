/*
 * Declares one suspending call that fetches the app offers as an AppOfferModel.
 */
package com.belnofen.two.three.poster.domain.repository

import com.belnofen.two.three.poster.domain.model.AppOfferModel

interface OfferRepository {

    suspend fun getAppOffers(): AppOfferModel
}
