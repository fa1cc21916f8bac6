/*
 * Coroutine body that waits 300 ms and then gives a menu button its unselected border drawable
 * again, so a selection highlight shows only briefly.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.view.View
import androidx.core.content.ContextCompat
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class MenuButtonReset(private val button: View) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300)
        button.background =
            ContextCompat.getDrawable(
                App.context,
                R.drawable.un_selected_color_border
            )
    }
}
