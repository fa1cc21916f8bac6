package com.belnofen.two.three.poster.base

object Constants {
    const val EXPORT_PATH = "export-path"
    const val EMPTY_STRING = ""
}
