/*
 * Supplies CreationExtras for a view model lookup. It prefers the caller-given producer and
 * otherwise asks the lazily resolved store owner for its defaults.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is resolved only when no producer was given. An owner without default extras
        // yields CreationExtras.Empty.
        return extrasProducer?.invoke() ?: ownerDelegate
            .value.let { owner ->
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
    }
}
