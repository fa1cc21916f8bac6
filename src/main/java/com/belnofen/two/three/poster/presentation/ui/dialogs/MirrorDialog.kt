/*
 * Shows a full-width dialog pinned to the top of the screen, with a transparent background and no
 * dimming, that offers rotate and close actions. Rotate notifies the optional RotateListener and
 * then dismisses. Close only dismisses. onCreate sets the content before shaping the window, and
 * the listener is read at click time, so it may be set any time before the tap.
 */
package com.belnofen.two.three.poster.presentation.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.component.CustomTextView
import java.io.Serializable

class MirrorDialog(private val mContext: Context): Dialog(mContext), Serializable {
    private var listener: RotateListener? = null

    fun setOnRotateListener(listener: RotateListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_mirror)
        // The cast requires an Activity context. The width comes from that activity's default
        // display.
        window!!.setLayout(getScreenWidth(mContext as Activity), ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.attributes.windowAnimations = R.style.DialogAnimation
        window!!.setGravity(Gravity.TOP)
        // A transparent background together with a dim amount of 0 leaves the screen content
        // beneath fully visible and undarkened.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.attributes.dimAmount = 0F
        val txtRotate = findViewById<CustomTextView>(R.id.txtRotate)
        // The close action is bound to the view with id txtCancel.
        val txtClose = findViewById<CustomTextView>(R.id.txtCancel)

        txtClose.setOnClickListener {
            this.dismiss()
        }

        txtRotate.setOnClickListener {
            // The listener is called before dismiss. If none is set, the tap only closes the
            // dialog.
            listener?.onRotate()
            this.dismiss()
        }
    }

    interface RotateListener {
        fun onRotate()
    }
    /**
     * Returns the default display's width in pixels.
     */
    private fun getScreenWidth(activity: Activity): Int {
        val point = Point()
        activity.windowManager.defaultDisplay.getSize(point)
        return point.x
    }
}
