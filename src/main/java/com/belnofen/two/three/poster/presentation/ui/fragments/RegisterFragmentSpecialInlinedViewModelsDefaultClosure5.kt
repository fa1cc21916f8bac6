/*
 * Chooses the ViewModelProvider.Factory: the owner's default factory when the owner provides one,
 * else the fragment's own default factory.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class RegisterFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            return owner.defaultViewModelProviderFactory
        }
        // An owner that does not implement HasDefaultViewModelProviderFactory falls back to the
        // fragment's factory.
        val factory = fragment.defaultViewModelProviderFactory
        return factory
    }

}
