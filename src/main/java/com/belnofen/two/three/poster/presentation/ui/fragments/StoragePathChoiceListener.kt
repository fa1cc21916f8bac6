/*
 * Handles a storage location picked in the bottom sheet by confirming with a toast, saving the
 * path in the app instance and shared preferences, and showing it in the profile list.
 */
package com.belnofen.two.three.poster.presentation.ui.fragments

import android.content.SharedPreferences
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.base.Constants
import com.belnofen.two.three.poster.presentation.ui.bottomsheets.StorageLocationBottomSheet
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.ui.model.ProfileListViewItemModel
import java.io.File

class StoragePathChoiceListener(private val fragment: ProfileFragment) : StorageLocationBottomSheet.Result {
    override fun onChoosePath(dir: String?, dirFile: File?) {
        CustomToast.displaySuccessToast(fragment.requireActivity(), fragment.getString(R.string.dir_pick_success))

        App.getInstance().exportPath = dir!!
        val editor: SharedPreferences.Editor = App.getInstance().sharedPreferences.edit()
        editor.putString(Constants.EXPORT_PATH, dir)
        // apply() writes to disk asynchronously without blocking the caller.
        editor.apply()

        // Row 0 is treated as the row that shows the path; its model is changed in place and only
        // that position is redrawn.
        val tempProfileItem: ProfileListViewItemModel = fragment.profileItems.get(0)
        tempProfileItem.hint = dir
        fragment.profileItemsAdapter.notifyItemChanged(0)
    }
}
