/*
 * Shows a log-out confirmation dialog with a log-out button and a cancel button, and reports the
 * user's choice to optional callbacks. Callers register handlers through the two setters. onCreate
 * builds the view, stretches the window to the activity's display width and wires the buttons.
 * Each click handler reads its listener field when the click happens, so a handler set after the
 * dialog is shown is still used.
 */
package com.belnofen.two.three.poster.presentation.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import com.belnofen.two.three.poster.R
import java.io.Serializable

class LogOutDialog(private val mContext: Context): Dialog(mContext), Serializable {
    private lateinit var btnLogOut: Button
    private lateinit var btnCancel: Button

    private var logOutListener: LogOutListener? = null
    private var cancelListener: CancelListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_log_out)

        // The constructor's Context must be an Activity, or this cast throws ClassCastException
        // when the dialog is created.
        window?.setLayout(getScreenWidth(mContext as Activity), ViewGroup.LayoutParams.WRAP_CONTENT)

        btnLogOut = findViewById(R.id.btnLogOut)
        btnCancel = findViewById(R.id.btnCancel)

        window?.attributes?.windowAnimations = R.style.DialogAnimation

        btnCancel.setOnClickListener {
            // The listener runs before dismiss, while the dialog is still showing. With no
            // listener set, the click only dismisses.
            cancelListener?.onCancel()
            dismiss()
        }

        btnLogOut.setOnClickListener {
            logOutListener?.onLogOut()
            dismiss()
        }
    }

    fun setOnLogOutListener(listener: LogOutListener) {
        this.logOutListener = listener
    }

    /**
     * Only the cancel button calls this listener. Back-press or outside-touch cancellation does
     * not reach it.
     */
    fun setOnCancelListener(listener: CancelListener) {
        this.cancelListener = listener
    }

    interface LogOutListener {
        fun onLogOut()
    }

    interface CancelListener {
        fun onCancel()
    }

    /**
     * Reads the default display's width in pixels into a Point. onCreate uses it as the window
     * width, with the height wrapping content.
     */
    private fun getScreenWidth(activity: Activity): Int {
        val point = Point()
        activity.windowManager.defaultDisplay.getSize(point)
        return point.x
    }
}
