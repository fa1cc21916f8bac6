/*
 * Supplies the view model factory, taking the owner's default factory when the owner provides one
 * and otherwise the fragment's own default factory.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FactorySupplier2(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is resolved only when a factory is first requested.
        return ownerDelegate.value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelProviderFactory
            ?: return fragment.defaultViewModelProviderFactory
    }
}
