/*
 * Wraps a fixed fragment as a no-argument function that always returns it.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import androidx.fragment.app.Fragment

internal class FragmentSupplier2(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }


}
