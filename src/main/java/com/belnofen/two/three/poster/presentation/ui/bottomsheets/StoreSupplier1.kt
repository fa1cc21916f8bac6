/*
 * Returns the owner's view model store, resolving the lazy owner on the first call and reusing it
 * afterwards.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class StoreSupplier1(private val ownerDelegate: Lazy<ViewModelStoreOwner>): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
