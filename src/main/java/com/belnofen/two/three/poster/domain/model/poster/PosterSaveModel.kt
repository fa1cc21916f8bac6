/*
 * Gathers what is saved for one poster: its id and SKU, one background, and lists of text, logo
 * and frame image models.
 */
package com.belnofen.two.three.poster.domain.model.poster

data class PosterSaveModel(
    val posterId:String,
    val posterSKU:String,
    val backgroundModel: BackgroundModel,
    val textModels: List<TextModel>,
    val logoModels: List<LogoModel>,
    val frameImageModels: List<FrameImageModel>
)
