/*
 * Callback receiving the language of a newly imported font as a String.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface FontImportListener {
    fun onNewFontImported(fontLanguage: String)
}
