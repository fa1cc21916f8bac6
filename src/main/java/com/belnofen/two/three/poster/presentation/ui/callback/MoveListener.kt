/*
 * Implementers override only the Float onMove, because the Int overload converts the width and
 * forwards to it.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface MoveListener {
    fun onMove(newX: Float, newY: Float, anchorWidth: Float)

    fun onMove(newX: Float, newY: Float, anchorWidth: Int) = onMove(newX, newY, anchorWidth.toFloat())
}
