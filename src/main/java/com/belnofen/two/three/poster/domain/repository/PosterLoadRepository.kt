/*
 * Declares one suspending call that loads a saved poster's data, by poster id, as a
 * PosterSaveModel.
 */
package com.belnofen.two.three.poster.domain.repository

import com.belnofen.two.three.poster.domain.model.poster.PosterSaveModel

interface PosterLoadRepository {

    suspend fun loadPosterData(posterId: String): PosterSaveModel

}
