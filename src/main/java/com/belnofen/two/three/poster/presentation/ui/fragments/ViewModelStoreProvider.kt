/*
 * Resolves the lazy owner on the first invoke and returns that owner's view model store; a null
 * owner throws.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner?>) :
    Function0<ViewModelStore?> {
    override fun invoke(): ViewModelStore? {
        val owner = ownerDelegate.value
        return owner!!.viewModelStore
    }
}
