/*
 * Inflates the submit/cancel text panel into this LinearLayout and forwards each button click to
 * the TextEditCallback given at construction. Wiring runs from init, so the callback must be
 * usable when the view is built.
 */
package com.belnofen.two.three.poster.presentation.ui.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.callback.TextEditCallback
import java.io.Serializable

class TextEditLayout(context: Context, private val textEditCallback: TextEditCallback) :
    LinearLayout(context), Serializable {
    /**
     * Assigned in setupView during init, so set before any other access.
     */
    private lateinit var okButton: ImageView
    private lateinit var cancelButton: ImageView

    init {
        setupView()
    }

    private fun setupView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a null parent, the root's layout_ attributes from the XML are ignored, and the view
        // is attached by hand at the end.
        val view: View = inflater.inflate(R.layout.view_text_submit, null, false)
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        val rootView = view as LinearLayout
        okButton = rootView.findViewById(R.id.submit_text_button)
        cancelButton = rootView.findViewById(R.id.cancel_text_button)
        // Empty listener keeps clicks on the panel from reaching views behind it
        rootView.setOnClickListener { }
        okButton.setOnClickListener {
            textEditCallback.onSubmitButtonClicked()
        }
        cancelButton.setOnClickListener {
            textEditCallback.onCancelButtonClicked()
        }
        addView(rootView)
    }
}
