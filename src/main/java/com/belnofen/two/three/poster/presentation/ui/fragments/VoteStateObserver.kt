package com.belnofen.two.three.poster.presentation.ui.fragments

/**
 * Helper class for observing the vote state and triggering rating dialog
 */
class VoteStateObserver(private val fragment: ProfileFragment) {
    suspend fun observeConnState() {
        fragment.poolakeyViewModel.connState.collect(VoteStateCollector(fragment))
    }
}
