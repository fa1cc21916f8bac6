package com.belnofen.two.three.poster.presentation.ui.fragments

import com.belnofen.two.three.poster.presentation.util.Utility
import kotlinx.coroutines.flow.first

// Shows the rate sheet of the profile once Bazaar answers (VoteStateCollector), once a tap on "Rate": the block
// runs again at each start of the profile, and a start that is not the tap's own (the profile not yet resumed)
// shows a sheet only while the tap's one is still owed (isVoted false)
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
    if (!isAdded || isVoted && !fragment.isResumed) return
    onIsVoted(false)
    VoteStateCollector(fragment).emit(fragment.poolakeyViewModel.connState.first { !it.isLoading })
    onIsVoted(true)
}
