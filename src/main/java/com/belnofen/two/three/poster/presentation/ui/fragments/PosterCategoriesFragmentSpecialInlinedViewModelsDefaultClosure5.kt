/*
 * Supplies the ViewModelProvider.Factory used to build a view model.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class PosterCategoriesFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    /**
     * The owner's own default factory is used when the owner implements
     * HasDefaultViewModelProviderFactory. Otherwise the fragment's default factory is used, so an
     * owner without that interface still gets a factory.
     */
    override operator fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
