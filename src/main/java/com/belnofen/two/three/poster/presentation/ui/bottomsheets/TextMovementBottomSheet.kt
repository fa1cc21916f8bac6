/*
 * Shows a bottom sheet of six image buttons for moving or aligning text. Each click becomes an
 * integer code from the companion and is passed to the MoveClickListener set through
 * setMoveListener. The four arrows call onMovedClicked with MOVE_UP to MOVE_LEFT (1 to 4). The two
 * align buttons call onAlignClicked with ALIGN_VERTICAL or ALIGN_HORIZONTAL (5 or 6). Clicks do
 * nothing while no listener is set. Dismissal runs the optional OnDismissDialogListener, then the
 * constructor listener, then resets the shared isDisplayed flag.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.callback.BottomSheetDismissListener

class TextMovementBottomSheet(private val bottomSheetDismissListener: BottomSheetDismissListener) :
    BottomSheetDialogFragment() {
    // The fragment manager recreates the sheet through this constructor (rotation, process restore): the editor it
    // comes back over has no text selected to move
    constructor() : this(object : BottomSheetDismissListener { override fun onBottomSheetDismissed() {} })

    private var moveClickListener: MoveClickListener? = null
    private lateinit var ivHorizontalAlign: AppCompatImageView
    private lateinit var ivVerticalAlign: AppCompatImageView
    private lateinit var ivMoveLeft: AppCompatImageView
    private lateinit var ivMoveUp: AppCompatImageView
    private lateinit var ivMoveDown: AppCompatImageView
    private lateinit var ivMoveRight: AppCompatImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.text_movement_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removing the dim keeps the content under the sheet fully visible while the buttons are
        // pressed.
        dialog?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        ivHorizontalAlign = view.findViewById(R.id.iv_horizontal_align)
        ivVerticalAlign = view.findViewById(R.id.iv_vertical_align)
        ivMoveLeft = view.findViewById(R.id.iv_left)
        ivMoveUp = view.findViewById(R.id.iv_up)
        ivMoveDown = view.findViewById(R.id.iv_down)
        ivMoveRight = view.findViewById(R.id.iv_right)

        // Each handler reads moveClickListener at click time, so a listener set or replaced after
        // the view is built still receives clicks.
        ivHorizontalAlign.setOnClickListener {
            moveClickListener?.onAlignClicked(ALIGN_HORIZONTAL)
        }
        ivVerticalAlign.setOnClickListener {
            moveClickListener?.onAlignClicked(ALIGN_VERTICAL)
        }
        ivMoveLeft.setOnClickListener {
            moveClickListener?.onMovedClicked(MOVE_LEFT)
        }
        ivMoveUp.setOnClickListener {
            moveClickListener?.onMovedClicked(MOVE_UP)
        }
        ivMoveDown.setOnClickListener {
            moveClickListener?.onMovedClicked(MOVE_DOWN)
        }
        ivMoveRight.setOnClickListener {
            moveClickListener?.onMovedClicked(MOVE_RIGHT)
        }
    }

    companion object {
        /**
         * Shared by all instances; onDismiss resets it to false.
         */
        var isDisplayed = false
        val TAG = "TextMovementBottomSheet"
        lateinit var instance: TextMovementBottomSheet

        /**
         * Move and align codes are distinct numbers but travel through separate callbacks. A
         * receiver can therefore tell them apart by method as well as by value.
         */
        const val MOVE_UP = 1
        const val MOVE_DOWN = 2
        const val MOVE_RIGHT = 3
        const val MOVE_LEFT = 4
        const val ALIGN_VERTICAL = 5
        const val ALIGN_HORIZONTAL = 6

        fun newInstance(bottomSheetDismissListener: BottomSheetDismissListener): TextMovementBottomSheet {
            return TextMovementBottomSheet(bottomSheetDismissListener)
        }
    }

    /**
     * Within this class, onMovedClicked only receives 1 to 4 and onAlignClicked only receives 5 or
     * 6.
     */
    interface MoveClickListener {
        fun onMovedClicked(move: Int)
        fun onAlignClicked(align: Int)
    }

    /**
     * Accepts null to detach the receiver, after which every click is ignored.
     */
    fun setMoveListener(listener: MoveClickListener?) {
        moveClickListener = listener
    }

    private var dismissListener: OnDismissDialogListener? = null

    fun setOnDismissDialogListener(listener: OnDismissDialogListener) {
        dismissListener = listener
    }

    /**
     * Runs on every dismissal: the optional listener first, then the constructor listener, and
     * only then does the shared isDisplayed flag go false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
        bottomSheetDismissListener.onBottomSheetDismissed()
        isDisplayed = false
    }

    interface OnDismissDialogListener {
        fun onDismiss()
    }
}
