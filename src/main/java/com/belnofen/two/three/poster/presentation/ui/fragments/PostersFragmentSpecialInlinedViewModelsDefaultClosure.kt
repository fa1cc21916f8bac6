package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.fragment.app.Fragment

/** An instance-creating function that always produces the same [fragment] */
class PostersFragmentSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
