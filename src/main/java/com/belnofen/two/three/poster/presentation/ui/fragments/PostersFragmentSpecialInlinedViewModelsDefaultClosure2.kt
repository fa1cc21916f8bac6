package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

/** An instance-creating function that always produces the owner from the [ownerProducer] */
class PostersFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
