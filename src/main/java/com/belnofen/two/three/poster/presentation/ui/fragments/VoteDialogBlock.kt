package com.belnofen.two.three.poster.presentation.ui.fragments

import com.belnofen.two.three.poster.presentation.util.Utility

// Shows the rate sheet of the profile once Bazaar answers (VoteStateObserver)
suspend fun Utility.Companion.voteDialogBlock(
    fragment: ProfileFragment,
    lastPressed: Long,
    doubleclick: Boolean,
    isVoted: Boolean,
    onLastPressed: (Long) -> Unit,
    onDoubleClick: (Boolean) -> Unit,
    onIsVoted: (Boolean) -> Unit,
    isAdded: Boolean
) {
    if (isAdded) {
        VoteStateObserver(fragment).observeConnState()
    }
}
