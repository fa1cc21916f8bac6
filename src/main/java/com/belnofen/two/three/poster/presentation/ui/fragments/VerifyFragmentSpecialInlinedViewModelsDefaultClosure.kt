/*
 * Returns the wrapped fragment itself on every call.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class VerifyFragmentSpecialInlinedViewModelsDefaultClosure(private val thisViewModels: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment {
        // The stored reference is handed back and no new fragment is made.
        return thisViewModels
    }

}
