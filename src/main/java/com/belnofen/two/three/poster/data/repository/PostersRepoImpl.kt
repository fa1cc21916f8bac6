/*
 * Implements the posters repository on top of the remote API. The purchase, category,
 * free-category and poster-JSON calls return the API result unchanged. Only the purchased-posters
 * lookup switches to the injected IO dispatcher and converts the remote transfer objects into
 * domain models, including the nested pki record of each poster.
 */
package com.belnofen.two.three.poster.data.repository

import com.google.gson.JsonObject
import com.belnofen.two.three.poster.data.remote.PosterzAPI
import com.belnofen.two.three.poster.data.remote.dto.RemotePKI
import com.belnofen.two.three.poster.data.remote.dto.RemotePosterDataModel
import com.belnofen.two.three.poster.di.IoDispatcher
import com.belnofen.two.three.poster.domain.model.AcceptPurchaseModel
import com.belnofen.two.three.poster.domain.model.PkiModel
import com.belnofen.two.three.poster.domain.model.PosterDataModel
import com.belnofen.two.three.poster.domain.model.PosterModel
import com.belnofen.two.three.poster.domain.repository.PostersRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PostersRepoImpl @Inject constructor(
    private val api: PosterzAPI,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : PostersRepository {
    override suspend fun acceptPurchase(): AcceptPurchaseModel {
        return api.acceptPurchase()
    }

    override suspend fun getPosters(category: String): PosterModel {
        return api.fetchPostersForEachCategory(category = category)
    }

    override suspend fun getPosterJson(url: String): JsonObject {
        return api.fetchPosterJsonFile(url = url)
    }

    override suspend fun getFreePosters(category: String): PosterModel {
        return api.fetchFreePostersForEachCategory(category = category)
    }

    /**
     * The ids arrive as one string and go to the API unchanged; this method does not split or
     * check them.
     */
    override suspend fun getPurchasedPostersByIds(productIds: String): List<PosterDataModel> {
        // Both the network call and the conversion loop run on the injected dispatcher, and the
        // caller resumes on its own context with the finished list.
        return withContext(dispatcher) {
            val remotePDMs = api.getPurchasedPostersInfo(productIds = productIds)
            convertRemotePosterDataModelToDomainPosterDataModel(remotePDMs)
        }

    }

    /**
     * Builds a new list in the same order as the input, one domain model per remote entry, so an
     * empty response gives an empty list. Each camelCase remote field is copied into the matching
     * snake_case domain parameter, and the pki is converted by the helper below.
     */
    private fun convertRemotePosterDataModelToDomainPosterDataModel(remotePDMs: List<RemotePosterDataModel>): List<PosterDataModel> {
        return ArrayList<PosterDataModel>().apply {
            remotePDMs.forEach { remotePDM ->
                add(
                    PosterDataModel(
                        category = remotePDM.category,
                        downloads = remotePDM.downloads,
                        frame_count = remotePDM.frameCount,
                        id = remotePDM.id,
                        image_preview = remotePDM.imagePreview,
                        order = remotePDM.order,
                        pki = convertRemotePkiToDomainPki(remotePDM.pki),
                        score = remotePDM.score,
                        status = remotePDM.status,
                        tags = remotePDM.tags,
                        title = remotePDM.title,
                        updated_at = remotePDM.updatedAt
                    )
                )
            }
        }
    }

    /**
     * Copies the four purchase-related fields one for one, renaming jsonUrl and productId to the
     * domain's snake_case names.
     */
    private fun convertRemotePkiToDomainPki(remotePki: RemotePKI): PkiModel {
        return PkiModel(
            json_url = remotePki.jsonUrl,
            price = remotePki.price,
            product_id = remotePki.productId,
            url = remotePki.url
        )
    }
}
