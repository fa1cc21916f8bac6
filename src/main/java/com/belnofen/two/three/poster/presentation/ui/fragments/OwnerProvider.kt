/*
 * Delegates to a wrapped owner producer, calling it again on every invoke and returning its
 * result.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
