/*
 * Handles the rating sheet's never-mind button by only dismissing the sheet, without recording any
 * vote preference.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import com.belnofen.two.three.poster.presentation.ui.bottomsheets.RatePosterBottomSheet

class NeverMindClickListener(private val bottomSheetRatePoster: RatePosterBottomSheet) : RatePosterBottomSheet.OnNeverMindClickListener {
    override fun onClick() {
        bottomSheetRatePoster.dismiss()
    }
}
