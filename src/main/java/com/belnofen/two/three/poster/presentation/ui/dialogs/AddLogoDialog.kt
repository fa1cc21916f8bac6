/*
 * Shows a dialog with a gallery option and a cancel option, reports the tap to an optional
 * listener, then closes. Taps only close the dialog when the listener is null.
 */
package com.belnofen.two.three.poster.presentation.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.helper.GraphicHelper

class AddLogoDialog(private val context: Context, private val addLogoListener: AddLogoListener?) : Dialog(context) {

    private lateinit var cancelTv: TextView
    private lateinit var galleryTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_logo)
        // The cast throws unless the dialog was built with an Activity context; the width matches
        // the screen, and the height wraps the content.
        window!!.setLayout(GraphicHelper.instance.getScreenWidth((context as Activity)), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps are ignored, so only the two options close it.
        setCancelable(false)
        cancelTv = findViewById(R.id.dialog_add_logo_cancel_text_View)
        galleryTv = findViewById(R.id.dialog_add_logo_gallery_text_view)

        galleryTv.setOnClickListener {
            // The listener runs before dismiss, while the dialog is still showing.
            addLogoListener?.onAdd()
            dismiss()
        }

        cancelTv.setOnClickListener {
            addLogoListener?.onCancel()
            dismiss()
        }
    }

    interface AddLogoListener {
        fun onAdd()
        fun onCancel()
    }
}
