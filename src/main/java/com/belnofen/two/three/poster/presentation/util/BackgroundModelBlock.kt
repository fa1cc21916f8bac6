package com.belnofen.two.three.poster.presentation.util

import com.belnofen.two.three.poster.domain.model.poster.BackgroundModel
import kotlinx.coroutines.CoroutineScope

class BackgroundModelBlock(
    private val filterCode: Int,
    private val isMirrored: Boolean
) : suspend (CoroutineScope) -> BackgroundModel {
    override suspend fun invoke(scope: CoroutineScope): BackgroundModel = BackgroundModel(filterCode, isMirrored)
}
