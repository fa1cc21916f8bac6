/*
 * A zero-argument function that returns the fragment it was built with, on every call.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.fragment.app.Fragment

class MyPurchasePostersFragmentSpecialInlinedViewModelsDefaultClosure (
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
