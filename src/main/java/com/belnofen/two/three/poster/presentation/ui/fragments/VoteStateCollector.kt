/*
 * Reacts to vote result states for the profile fragment by building and showing a rating bottom
 * sheet, wired with never-mind and rate handlers, on the host activity.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import com.belnofen.two.three.poster.presentation.ui.bottomsheets.RatePosterBottomSheet
import com.belnofen.two.three.poster.presentation.ui.viewmodel.state.ResultState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for vote state that shows rating dialog when needed
 */
class VoteStateCollector(private val fragment: ProfileFragment) : FlowCollector<ResultState?> {
    override suspend fun emit(value: ResultState?) {
        // Loading states are ignored; each other emission creates and shows a new sheet.
        if (!value!!.isLoading) {
            val bottomSheetRatePoster: RatePosterBottomSheet = RatePosterBottomSheet.newInstance()
            // Both listeners are given the sheet instance, and the rate listener also gets the
            // fragment.
            bottomSheetRatePoster.setOnNeverMindClickListener(NeverMindClickListener(bottomSheetRatePoster))
            bottomSheetRatePoster.setOnRateClickListener(RateClickListener(fragment, bottomSheetRatePoster))
            bottomSheetRatePoster.show(fragment.requireActivity().getSupportFragmentManager(), RatePosterBottomSheet.TAG)
        }
    }
}
