package com.belnofen.two.three.poster.presentation.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts loading the purchased posters in a child coroutine of the given scope.
internal class PurchasedPostersLoadLauncher(
    private val fragment: MyPurchasePostersFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = PurchasedPostersLoader(fragment))
    }

}
