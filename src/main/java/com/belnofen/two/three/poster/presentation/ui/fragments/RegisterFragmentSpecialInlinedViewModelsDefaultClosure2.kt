/*
 * Adapts a ViewModelStoreOwner producer into a function; each invoke calls the producer again and
 * caches nothing.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class RegisterFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
