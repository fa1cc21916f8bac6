/*
 * Acts as a no-argument function that returns the same fragment it was built with on every call.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.fragment.app.Fragment

class PosterCategoriesFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Function0<Fragment> {
    override operator fun invoke(): Fragment = fragment
}
