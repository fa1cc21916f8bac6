/*
 * Returns the wrapped fragment as T. The cast is unchecked, so a mismatched T fails only where the
 * result is used.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import androidx.fragment.app.Fragment

internal class ThisFragmentProducer<T : Fragment>(private val thisViewModels: Fragment) : () -> T {
    override fun invoke(): T {
        @Suppress("UNCHECKED_CAST")
        return thisViewModels as T
    }
}
