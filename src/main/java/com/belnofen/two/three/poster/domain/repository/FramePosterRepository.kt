/*
 * Declares a suspending fetch of frame posters by category, with offset and limit both passed as
 * strings.
 */
package com.belnofen.two.three.poster.domain.repository

import com.belnofen.two.three.poster.domain.model.PosterModel

interface FramePosterRepository {
    suspend fun getFramePosters(category : String, offset : String, limit : String): PosterModel
}
