/*
 * Shows short custom toasts: failure or success layouts placed at the top centre, or a failure
 * layout at a vertical position the caller chooses. Each call builds a new Toast, stores it in the
 * shared companion field, inflates the layout, sets its text view to the given text and shows it.
 * Because the field is overwritten on every call, it holds only the most recently built toast.
 */
package com.belnofen.two.three.poster.presentation.ui.component

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import com.belnofen.two.three.poster.R

class CustomToast {
    companion object {
        private lateinit var toast: Toast

        fun displayFailureToast(activity: Activity, text: String) {
            toast = Toast(activity)
            // The vertical offset is the dimension resource converted to pixels by getDimension,
            // then truncated to Int.
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, activity.resources.getDimension(R.dimen.multiple_of_four_16)
                .toInt())
            toast.duration = Toast.LENGTH_SHORT
            val view = activity.layoutInflater.inflate(R.layout.toast_failure, activity.findViewById(R.id.constraint_root))
            view.findViewById<TextView>(R.id.tv_content).text = text
            toast.view = view
            toast.show()
        }

        fun displaySuccessToast(activity: Activity, text: String) {
            toast = Toast(activity)
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, activity.resources.getDimension(R.dimen.multiple_of_four_16)
                .toInt())
            toast.duration = Toast.LENGTH_SHORT
            val view = activity.layoutInflater.inflate(R.layout.toast_success, activity.findViewById(R.id.constraint_root))
            view.findViewById<TextView>(R.id.tv_content).text = text
            toast.view = view
            toast.show()
        }

        fun displayToastNegative(activity: Activity, text: String, gravity: Int, yOffset: Int) {
            toast = Toast(activity)
            // The caller supplies the vertical gravity and the pixel offset. Horizontal centring
            // is always added by the OR.
            toast.setGravity(gravity or Gravity.CENTER_HORIZONTAL, 0, yOffset)
            toast.duration = Toast.LENGTH_SHORT
            val view = activity.layoutInflater.inflate(R.layout.toast_failure, activity.findViewById(R.id.constraint_root))
            view.findViewById<TextView>(R.id.tv_content).text = text
            toast.view = view
            toast.show()
        }
    }
}
