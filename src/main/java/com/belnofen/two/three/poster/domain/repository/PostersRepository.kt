/*
 * Declares suspending poster-catalog calls that list all posters or free posters for a category,
 * look up purchased posters, fetch a poster's JSON and accept a purchase.
 */
package com.belnofen.two.three.poster.domain.repository

import com.google.gson.JsonObject
import com.belnofen.two.three.poster.domain.model.AcceptPurchaseModel
import com.belnofen.two.three.poster.domain.model.PosterDataModel
import com.belnofen.two.three.poster.domain.model.PosterModel

interface PostersRepository {

    suspend fun getPosters(category : String): PosterModel

    suspend fun getFreePosters(category: String): PosterModel

    /**
     * One String carries all product ids, and the result is a plain list rather than a
     * PosterModel.
     */
    suspend fun getPurchasedPostersByIds(productIds: String): List<PosterDataModel>

    /**
     * Returns the raw Gson JsonObject found at the url, without mapping it into a model.
     */
    suspend fun getPosterJson(url: String): JsonObject

    suspend fun acceptPurchase(): AcceptPurchaseModel
}
