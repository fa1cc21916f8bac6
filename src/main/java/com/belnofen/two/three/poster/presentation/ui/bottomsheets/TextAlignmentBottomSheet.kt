/*
 * Shows a bottom sheet with four text alignment choices: left, right, center and justify. Tapping
 * an icon gives it the selected-item drawable, clears the other three backgrounds, and passes the
 * matching TextAlign to the alignment listener given at construction. The sheet turns off the dim
 * behind its window, so the content underneath stays fully visible. When the sheet is dismissed,
 * it calls the dismiss listener and sets the companion's isDisplayed flag back to false.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.callback.BottomSheetDismissListener
import com.belnofen.two.three.poster.presentation.ui.callback.TextAlignmentListener
import com.belnofen.two.three.poster.presentation.ui.extra.TextAlign

class TextAlignmentBottomSheet(
    private val textAlignmentListener: TextAlignmentListener,
    private val bottomSheetDismissListener: BottomSheetDismissListener,
) : BottomSheetDialogFragment() {

    // The fragment manager recreates the sheet through this constructor (rotation, process restore): the editor it
    // comes back over has no text selected to align
    constructor() : this(object : TextAlignmentListener { override fun onAlignText(value: TextAlign) {} },
        object : BottomSheetDismissListener { override fun onBottomSheetDismissed() {} })

    /**
     * The four lateinit icons are assigned in bindButtonsToViews during onViewCreated; reading any
     * of them before then throws UninitializedPropertyAccessException.
     */
    private lateinit var leftAlignImageView: ImageView
    private lateinit var rightAlignImageView: ImageView
    private lateinit var centerAlignImageView: ImageView
    private lateinit var justifyTextImageView: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_text_alignment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * The order matters: the icons must be bound before setupListeners uses them in its click
     * handlers.
     */
    private fun initView(view: View) {
        removeDarkBackground()
        bindButtonsToViews(view)
        setupListeners()
    }

    /**
     * The cast relies on the dialog that BottomSheetDialogFragment creates, which exists by the
     * time onViewCreated runs; clearing FLAG_DIM_BEHIND stops the window behind the sheet from
     * being darkened.
     */
    private fun removeDarkBackground() {
        (dialog as BottomSheetDialog).window?.clearFlags(FLAG_DIM_BEHIND)
    }

    private fun bindButtonsToViews(view: View) {
        leftAlignImageView = view.findViewById(R.id.iv_textalign_left)
        rightAlignImageView = view.findViewById(R.id.iv_textalign_right)
        centerAlignImageView = view.findViewById(R.id.iv_textalign_center)
        justifyTextImageView = view.findViewById(R.id.iv_textalign_justify)
    }

    /**
     * Each handler sets the highlight on its own icon, nulls the other three, then calls the
     * listener. For example, tapping center leaves only centerAlignImageView with a background and
     * sends ALIGN_CENTER. The highlight changes even when the listener does nothing, as with the
     * no-argument constructor.
     */
    private fun setupListeners() {
        leftAlignImageView.setOnClickListener {
            leftAlignImageView.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.text_edit_item_selected
            )
            rightAlignImageView.background = null
            centerAlignImageView.background = null
            justifyTextImageView.background = null
            textAlignmentListener.onAlignText(TextAlign.ALIGN_LEFT)
        }
        rightAlignImageView.setOnClickListener {
            leftAlignImageView.background = null
            rightAlignImageView.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.text_edit_item_selected
            )
            centerAlignImageView.background = null
            justifyTextImageView.background = null
            textAlignmentListener.onAlignText(TextAlign.ALIGN_RIGHT)
        }
        centerAlignImageView.setOnClickListener {
            leftAlignImageView.background = null
            rightAlignImageView.background = null
            centerAlignImageView.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.text_edit_item_selected
            )
            justifyTextImageView.background = null
            textAlignmentListener.onAlignText(TextAlign.ALIGN_CENTER)
        }
        justifyTextImageView.setOnClickListener {
            leftAlignImageView.background = null
            rightAlignImageView.background = null
            centerAlignImageView.background = null
            justifyTextImageView.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.text_edit_item_selected
            )
            textAlignmentListener.onAlignText(TextAlign.ALIGN_JUSTIFY)
        }
    }

    private fun setBackgroundDrawable(view: ImageView){

    }

    /**
     * super.onDismiss runs first, then the dismiss listener is called, then the flag is cleared.
     * The flag is therefore already false after the sheet closes by a tap outside, a swipe or the
     * back button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        bottomSheetDismissListener.onBottomSheetDismissed()
        isDisplayed = false
    }

    companion object {
        val TAG = "FontDialogBottomSheet"
        /**
         * This flag lives on the companion, so it is one value shared by every instance of the
         * sheet rather than one per sheet, and it is not saved in any Bundle.
         */
        var isDisplayed: Boolean = false

        /**
         * The function only forwards both listeners to the primary constructor. They are not put
         * into fragment arguments, so a sheet rebuilt by the fragment manager gets the empty
         * listeners from the no-argument constructor instead.
         */
        fun newInstance(
            textAlignmentListener: TextAlignmentListener,
            bottomSheetDismissListener: BottomSheetDismissListener,
        ): TextAlignmentBottomSheet {
            return TextAlignmentBottomSheet(
                textAlignmentListener = textAlignmentListener,
                bottomSheetDismissListener = bottomSheetDismissListener
            )
        }
    }
}
