/*
 * Callback passing the Int id of the item to mark as read.
 */
package com.belnofen.two.three.poster.presentation.ui.callback

interface MarkAsReadListener {
    fun onMarkAsRead(id: Int)
}
