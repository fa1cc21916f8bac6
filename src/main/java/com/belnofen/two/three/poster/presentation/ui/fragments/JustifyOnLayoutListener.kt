/*
 * Runs the text's justify check once, after the next layout pass, then unregisters itself so later
 * layouts do not repeat it.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.view.ViewTreeObserver
import com.belnofen.two.three.poster.presentation.ui.component.FloatingEditText

class JustifyOnLayoutListener(
    private val floatingEditText: FloatingEditText,
) : ViewTreeObserver.OnGlobalLayoutListener {


    override fun onGlobalLayout() {
        floatingEditText.customEditText.checkJustifyMode()
        floatingEditText.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
