/*
 * Adapts a ViewModelStoreOwner producer so that each call forwards to it and returns its result.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class VerifyFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // The producer runs again on every call, because nothing is cached here.
        return ownerProducer()
    }
}
