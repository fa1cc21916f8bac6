/*
 * Returns the fragment given at construction on every call, as a no-argument function.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.fragment.app.Fragment

class RegisterFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
