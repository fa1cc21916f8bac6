/*
 * Chooses the creation extras for a view model in three steps: a non-null result from the optional
 * producer comes first, then the owner's default extras, then an empty set.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class VerifyFragmentSpecialInlinedViewModelsDefaultClosure4(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Explicitly produced extras win; otherwise fall back to the owner's defaults
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // The lazy owner is resolved only when no extras were produced.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // An owner without a default factory contributes no extras.
            CreationExtras.Empty
        }
    }
}
