package com.belnofen.two.three.poster.domain.model.poster

data class PosterSaveModel(
    val posterId:String,
    val posterSKU:String,
    val backgroundModel: BackgroundModel,
    val textModels: MutableList<TextModel>,
    val logoModels: MutableList<LogoModel>,
    val frameImageModels: MutableList<FrameImageModel>
)
