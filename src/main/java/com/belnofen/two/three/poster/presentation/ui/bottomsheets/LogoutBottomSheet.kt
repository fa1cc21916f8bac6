/*
 * Shows a bottom sheet that asks the user to confirm logging out, with a log-out button and a
 * cancel button. Each button first calls its optional listener and then dismisses the sheet. The
 * host sets the listeners through the two setters before the user taps. They are kept only in
 * plain fields, so a recreated sheet starts with none set.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belnofen.two.three.poster.R

class LogoutBottomSheet : BottomSheetDialogFragment() {

    private lateinit var btnLogOut: Button
    private lateinit var btnCancel: Button

    /**
     * While null, tapping that button only dismisses the sheet.
     */
    private var cancelListener: CancelListener? = null
    private var logOutListener: LogOutListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_log_out, container, false)
    }

    /**
     * Forces the sheet fully expanded so both buttons show without dragging; the cast relies on
     * the dialog being a BottomSheetDialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

        btnLogOut = view.findViewById(R.id.btn_logout)
        btnCancel = view.findViewById(R.id.btn_never_mind)

        btnCancel.setOnClickListener {
            cancelListener?.onCancel()
            dismiss()
        }

        btnLogOut.setOnClickListener {
            // The listener runs before dismiss, while the fragment is still attached.
            logOutListener?.onLogOut()
            dismiss()
        }
    }

    fun setOnLogOutListener(listener: LogOutListener) {
        logOutListener = listener
    }

    fun setOnCancelListener(listener: CancelListener) {
        cancelListener = listener
    }

    interface LogOutListener {
        fun onLogOut()
    }

    /**
     * Unlike LogOutListener, this is a fun interface, so a Kotlin lambda can be passed straight to
     * setOnCancelListener.
     */
    fun interface CancelListener {
        fun onCancel()
    }

    companion object {
        val TAG = "BottomSheetLogOut"

        fun newInstance(): LogoutBottomSheet {
            return LogoutBottomSheet()
        }
    }
}
