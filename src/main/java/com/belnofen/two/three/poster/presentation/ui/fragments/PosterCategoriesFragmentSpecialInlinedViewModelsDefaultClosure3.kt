/*
 * Yields the view model store of a lazily resolved owner. Reading owner.value resolves the Lazy,
 * so the owner is only obtained once a store is first asked for.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PosterCategoriesFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
