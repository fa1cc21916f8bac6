/*
 * Supplies the CreationExtras for ViewModel creation: the optional producer's result when it gives
 * one, otherwise defaults from the lazily resolved owner.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner?>
) : Function0<CreationExtras?> {
    override fun invoke(): CreationExtras? {
        var extras: CreationExtras? = null
        if (extrasProducer != null) {
            extras = extrasProducer.invoke()
        }
        // Fall back to the owner's defaults when no producer or it yields nothing
        if (extras == null) {
            // The owner is read only when no extras came from the producer, so the lazy delegate
            // may stay uninitialised.
            val owner = ownerDelegate.value
            // A null owner, or one without default-factory support, gets empty extras, so this
            // never returns null.
            extras = if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
        return extras
    }
}
