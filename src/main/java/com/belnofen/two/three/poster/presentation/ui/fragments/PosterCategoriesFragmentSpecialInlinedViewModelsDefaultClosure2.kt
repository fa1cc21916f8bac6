/*
 * Wraps a function that produces a ViewModelStoreOwner, so each call runs that function again and
 * returns whatever owner it yields at that moment.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class PosterCategoriesFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
