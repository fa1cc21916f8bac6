/*
 * Callback delivering the chosen TextAlign value to the implementer.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

import com.belnofen.two.three.poster.presentation.ui.extra.TextAlign

interface TextAlignmentListener {
    fun onAlignText(value: TextAlign)
}
