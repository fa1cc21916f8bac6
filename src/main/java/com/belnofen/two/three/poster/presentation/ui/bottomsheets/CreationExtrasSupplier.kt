/*
 * Supplies creation extras for a lazily created view model, preferring an explicit producer and
 * otherwise falling back to the owner's default extras.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasSupplier(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // With no producer, control falls through to the owner lookup.
        extrasProducer?.invoke()?.let { return it }
        // Owners without a default factory yield empty extras.
        val factory = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return if (factory != null)
            factory.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
