/*
 * Reads the view model store from an owner that is resolved lazily when this is invoked.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class VerifyFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Reading value resolves the lazy owner on the first call, and later calls reuse that
        // owner.
        return ownerDelegate.value.viewModelStore
    }

}
