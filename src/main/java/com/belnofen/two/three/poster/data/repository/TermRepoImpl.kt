/*
 * Supplies terms for TermRepository through one pass-through call to PosterzAPI.fetchTerms,
 * returning its TermModel unchanged.
 */
package com.belnofen.two.three.poster.data.repository

import com.belnofen.two.three.poster.data.remote.PosterzAPI
import com.belnofen.two.three.poster.di.IoDispatcher
import com.belnofen.two.three.poster.domain.model.TermModel
import com.belnofen.two.three.poster.domain.repository.TermRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class TermRepoImpl @Inject constructor(
    private val api: PosterzAPI ,

    @IoDispatcher private val dispatcher: CoroutineDispatcher

) : TermRepository {
    /**
     * No result is kept in this class, so every call goes back to api.fetchTerms.
     */
    override suspend fun getTerms(): TermModel {
        return api.fetchTerms()
    }
}
