package com.belnofen.two.three.poster.presentation.util

import com.belnofen.two.three.poster.domain.model.poster.LogoModel
import com.belnofen.two.three.poster.presentation.ui.component.FloatingLogoView
import kotlinx.coroutines.CoroutineScope

class LogoModelsBlock(private val logoFrames: List<FloatingLogoView>) : suspend (CoroutineScope) -> List<LogoModel> {
    override suspend fun invoke(scope: CoroutineScope): List<LogoModel> = logoFrames.map {
        LogoModel(
            it.viewX.toInt(),
            it.viewY.toInt(),
            it.width,
            it.height,
            ImageUtil().bitmapToString(it.image!!),
            it.lastProgress
        )
    }
}
