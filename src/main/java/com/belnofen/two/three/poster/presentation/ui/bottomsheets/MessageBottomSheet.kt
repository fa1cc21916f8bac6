/*
 * Shows one message in a bottom sheet dialog: a circle-cropped photo, its text, a close control
 * and a mark-as-read button. The values come in through the constructor and are kept as plain
 * fields, not fragment arguments. onViewCreated expands the sheet, binds the views, fills them and
 * wires the clicks, in that order. Mark-as-read passes the message id to the listener, then closes
 * the sheet.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.callback.MarkAsReadListener

/**
 * The defaults let the fragment manager rebuild the sheet with no arguments; a rebuilt sheet has a
 * null listener and default values.
 */
class MessageBottomSheet(
    private val messageId: Int = 0,
    private val message: String = "",
    private val photoUrl: String = "",
    private val markAsReadListener: MarkAsReadListener? = null
) : BottomSheetDialogFragment() {

    private lateinit var closeButton: ImageView
    private lateinit var messageImageView: ImageView
    private lateinit var messageTextView: TextView
    private lateinit var markAsReadButton: MaterialButton

    companion object {
        fun newInstance(
            messageId: Int,
            message: String,
            photoUrl: String,
            markAsReadListener: MarkAsReadListener
        ): MessageBottomSheet {
            return MessageBottomSheet(messageId, message, photoUrl, markAsReadListener)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.bottom_sheet_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recreated by the fragment manager (rotation, process restore), the sheet has lost its message: the
        // categories show it again
        if (markAsReadListener == null) return dismiss()
        setBottomSheetLayout()
        // This must run before displayMessage and setupListeners, which read the lateinit view
        // fields; reading them first throws UninitializedPropertyAccessException.
        setupView(view)
        displayMessage()
        setupListeners()
    }

    /**
     * The cast works because BottomSheetDialogFragment builds a BottomSheetDialog; STATE_EXPANDED
     * opens the sheet fully instead of at its peek height.
     */
    private fun setBottomSheetLayout() {
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupView(view: View) {
        closeButton = view.findViewById(R.id.ic_close)
        messageImageView = view.findViewById(R.id.iv_message_image)
        messageTextView = view.findViewById(R.id.tv_message_text)
        markAsReadButton = view.findViewById(R.id.btn_mark_as_read)
    }

    private fun displayMessage() {
        Glide.with(requireContext())
            .load(photoUrl)
            .circleCrop()
            .into(messageImageView)

        messageTextView.text = message
    }

    private fun setupListeners() {
        closeButton.setOnClickListener {
            dismiss()
        }

        markAsReadButton.setOnClickListener {
            // The listener cannot be null here, since onViewCreated returns early otherwise; the
            // id is reported before the sheet closes.
            markAsReadListener?.onMarkAsRead(messageId)
            dismiss()
        }
    }
}
