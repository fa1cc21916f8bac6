/*
 * A bottom sheet that offers project backup and restore, with both options gated on
 * App.fullPurchased. When that flag is set, a tap opens a file chooser that starts in the public
 * Downloads directory. The chosen path is then passed to ProjectsBackupAndRestoreDialog, which is
 * shown full screen over a transparent background. When the flag is not set, the tap only shows a
 * failure toast for that option.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obsez.android.lib.filechooser.ChooserDialog
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.ui.fragments.ProjectsBackupAndRestoreDialog
import java.io.File

class ProjectBackupBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        const val TAG = "BottomSheetProjectBackup"

        fun newInstance() =
            ProjectBackupBottomSheet()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without being attached to the container, because
        // BottomSheetDialogFragment places the returned view inside its own dialog.
        return inflater.inflate(R.layout.bottom_sheet_backup_restore, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both rows share this fragment as their listener, so onClick must branch on the view id.
        view.findViewById<View>(R.id.tv_backup).setOnClickListener(this)
        view.findViewById<View>(R.id.tv_restore).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The purchase check comes first, so when the flag is false no chooser opens. Taps on ids
        // other than the two rows do nothing in either branch.
        when (App.fullPurchased) {
            true -> when (v?.id) {
                R.id.tv_backup -> {
                    // This is only where the chooser starts, and the user can browse elsewhere
                    // before picking.
                    val dir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    ).absolutePath
                    // These filter arguments differ from the restore branch, which passes a zip
                    // suffix. The picked path is delivered to the listener below.
                    ChooserDialog().with(context)
                        .withFilter(true, false)
                        .withStartFile(dir)
                        .withChosenListener(object : ChooserDialog.Result {
                            // This dir parameter shadows the Downloads path above and holds the
                            // path the user chose.
                            override fun onChoosePath(dir: String, dirFile: File) {
                                // A null context means the fragment is no longer attached. In that
                                // case no dialog is built, and the safe calls below do nothing.
                                val customDialog = context?.let {
                                    // The backup path passes 0 as the mode, while the restore
                                    // branch passes 1 with otherwise identical arguments.
                                    ProjectsBackupAndRestoreDialog(
                                        it,
                                        0,
                                        dir
                                    )
                                }
                                // The window size and background are set before show, so the
                                // dialog covers the screen and its window background is
                                // transparent.
                                customDialog?.window?.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                customDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                customDialog?.show()
                            }
                        })
                        .build()
                        .show()
                }
                R.id.tv_restore -> {
                    val dir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    ).absolutePath
                    ChooserDialog().with(context)
                        .withFilter(false, "zip")
                        .withStartFile(dir)
                        .withChosenListener(object : ChooserDialog.Result {
                            // This mirrors the backup callback, and only the mode argument passed
                            // to the dialog differs.
                            override fun onChoosePath(dir: String, dirFile: File) {
                                val customDialog = context?.let {
                                    ProjectsBackupAndRestoreDialog(
                                        it,
                                        1,
                                        dir
                                    )
                                }
                                customDialog?.window?.setLayout(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                customDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                customDialog?.show()
                            }
                        })
                        .build()
                        .show()

                }
            }
            false -> {
                when (v?.id) {
                    // requireActivity throws if the fragment is detached, unlike the null-checked
                    // context used in the purchased branch.
                    R.id.tv_backup -> CustomToast.displayFailureToast(
                        requireActivity(),
                        getString(R.string.message_no_subscription_backup)
                    )
                    R.id.tv_restore -> CustomToast.displayFailureToast(
                        requireActivity(),
                        getString(R.string.message_no_subscription_restore)
                    )
                }
            }
        }
    }

}
