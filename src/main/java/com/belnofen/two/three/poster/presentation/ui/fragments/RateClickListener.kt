/*
 * Handles the rating sheet's rate button. It records in shared preferences that the user has
 * voted, opens this app's details page in the Bazaar store, and then dismisses the sheet.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.content.Intent
import android.net.Uri
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.RatePosterBottomSheet

class RateClickListener(
    private val fragment: ProfileFragment,
    private val bottomSheetRatePoster: RatePosterBottomSheet
) : RatePosterBottomSheet.OnRateClickListener {
    override fun onClick() {
        // Save user vote preference
        val editor = App.getInstance().sharedPreferences.edit()
        editor.putBoolean("VOTED_BEFORE", true)
        editor.apply()

        // Open Bazaar app for rating
        val intent = Intent(Intent.ACTION_EDIT)
        intent.data = Uri.parse("bazaar://details?id=com.belnofen.two.three.poster")
        // Setting the package limits the intent to the Bazaar app rather than any handler of the
        // scheme.
        intent.setPackage("com.farsitel.bazaar")
        fragment.startActivity(intent)

        bottomSheetRatePoster.dismiss()
    }
}
