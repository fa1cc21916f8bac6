/*
 * Adapts an owner producer into a Function0, calling it again on each invoke without caching.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerSupplier1(private val ownerProducer: () -> ViewModelStoreOwner): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }


}
