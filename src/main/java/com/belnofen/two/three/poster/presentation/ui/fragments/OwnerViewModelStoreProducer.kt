/*
 * Returns the ViewModelStore of a lazily resolved owner, so the owner is only resolved when first
 * invoked.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
