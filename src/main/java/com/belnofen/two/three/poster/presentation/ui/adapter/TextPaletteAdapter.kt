package com.belnofen.two.three.poster.presentation.ui.adapter

class TextPaletteAdapter(colorsList: ArrayList<Int>, paletteClickListener: PaletteClickListener) :
    PosterPaletteAdapter(colorsList, paletteClickListener) {

    interface PaletteClickListener : PosterPaletteAdapter.PaletteClickListener
}
