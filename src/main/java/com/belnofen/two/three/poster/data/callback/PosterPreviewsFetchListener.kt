/*
 * Callback for a poster-preview fetch: gets the response model on success, or a failure signal
 * with no arguments.
 */
package com.belnofen.two.three.poster.data.callback

import com.belnofen.two.three.poster.domain.model.PosterResponseModel

interface PosterPreviewsFetchListener {
    fun onPosterPreviewsFetched(posterResponseModel: PosterResponseModel)
    fun onFailed()
}
