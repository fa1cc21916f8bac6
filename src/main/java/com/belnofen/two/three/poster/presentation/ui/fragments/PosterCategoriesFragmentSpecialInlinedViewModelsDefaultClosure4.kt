/*
 * Supplies the CreationExtras used when a view model is created, trying three sources in order.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PosterCategoriesFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * An explicit producer takes priority. Without one, an owner that implements
     * HasDefaultViewModelProviderFactory supplies its default extras, and any other owner gets
     * CreationExtras.Empty.
     */
    override operator fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
