/*
 * Picks the ViewModel factory: the lazily resolved owner's default factory when it offers one,
 * otherwise the fragment's default factory.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner?>
) : Function0<ViewModelProvider.Factory?> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved only when a factory is requested; a null owner falls through to
        // the fragment.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory
        else
            fragment.defaultViewModelProviderFactory
    }
}
