/*
 * Coroutine body that waits 500 ms and then asks the fragment to unselect the text menu item at
 * the given position.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class TextMenuItemReset(
    private val fragment: DesignFragment,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        fragment.unSelectTextMenuItem(position)
    }
}
