/*
 * Callback that receives the newly chosen TextStyle whenever the text style changes.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

import com.belnofen.two.three.poster.ui.model.TextStyle

interface TextStyleListener {
    fun onTextStyleChanged(style: TextStyle)
}
