/*
 * Wraps one fragment as a no-argument function that returns that same instance on every call.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.fragment.app.Fragment

class FragmentProvider2(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
