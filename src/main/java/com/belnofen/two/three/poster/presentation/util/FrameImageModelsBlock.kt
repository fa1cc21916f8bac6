package com.belnofen.two.three.poster.presentation.util

import com.belnofen.two.three.poster.domain.model.poster.FrameImageModel
import com.belnofen.two.three.poster.presentation.ui.component.CollageImageView
import kotlinx.coroutines.CoroutineScope

class FrameImageModelsBlock(private val imageFrames: List<CollageImageView>) :
    suspend (CoroutineScope) -> List<FrameImageModel> {
    override suspend fun invoke(scope: CoroutineScope): List<FrameImageModel> =
        imageFrames.mapIndexedNotNull { index, frame -> if (frame.hasImage()) frame.toFrameImageModel(index) else null }
}
