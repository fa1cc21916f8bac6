package com.belnofen.two.three.poster.presentation.util

import com.belnofen.two.three.poster.domain.model.Font
import com.belnofen.two.three.poster.domain.model.poster.TextModel
import com.belnofen.two.three.poster.presentation.ui.component.FloatingEditText
import kotlinx.coroutines.CoroutineScope

class TextModelsBlock(private val textFrames: List<FloatingEditText>) : suspend (CoroutineScope) -> List<TextModel> {
    override suspend fun invoke(scope: CoroutineScope): List<TextModel> = textFrames.map {
        TextModel(
            it.viewX.toInt(),
            it.viewY.toInt(),
            it.width,
            it.height,
            it.customEditText.text.toString(),
            it.getTextSize(),
            it.customEditText.currentTextColor,
            it.customEditText.gravity,
            it.rotation.toInt(),
            Font(it.font.name, it.font.language),
            it.isLockedMini()
        )
    }
}
