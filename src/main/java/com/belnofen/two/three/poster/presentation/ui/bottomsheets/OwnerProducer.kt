/*
 * Adapts an untyped owner lambda into one that returns a ViewModelStoreOwner.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // A null or non-owner result makes this cast throw.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
