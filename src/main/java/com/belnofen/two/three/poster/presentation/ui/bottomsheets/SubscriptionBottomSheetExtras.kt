/*
 * Supplies CreationExtras for view model creation as a function object, computing them anew on
 * each call.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

// Uses the producer's extras when present, otherwise the owner's defaults or empty extras.
private class SubscriptionBottomSheetExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * The owner delegate is read only when extrasProducer is null, because the producer's result
     * is non-null and always wins.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: ownerDelegate.value.let {
                // Owners lacking a default factory carry no default extras.
                if (it is HasDefaultViewModelProviderFactory) {
                    it.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            }
}
