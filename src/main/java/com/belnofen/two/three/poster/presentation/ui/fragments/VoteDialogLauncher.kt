/*
 * Launches a coroutine in the caller's scope that creates a vote-state observer for the profile
 * fragment and starts observing connection state.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Helper class for launching rating dialog
 */
class VoteDialogLauncher(private val fragment: ProfileFragment) {
    fun start(scope: CoroutineScope) {
        scope.launch {
            val observer = VoteStateObserver(fragment)
            observer.observeConnState()
        }
    }
}
