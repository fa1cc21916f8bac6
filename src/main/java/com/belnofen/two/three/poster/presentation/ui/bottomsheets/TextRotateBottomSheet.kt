/*
 * Shows a bottom sheet with a seek bar for choosing a text rotation in whole degrees, starting
 * from a "rotateDegree" float in the fragment arguments. User drags are passed as progress to a
 * VolumeProgressListener, and the start and end of each drag go to a TouchListener. A label shows
 * the current value through NumberFormatter. The listeners are plain fields set by the host
 * through the setters, so they should be set before the user touches the bar. Closing the dialog
 * notifies the OnDismissDialogListener.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.callback.TouchListener
import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.presentation.util.NumberFormatter

class TextRotateBottomSheet : BottomSheetDialogFragment() {
    private lateinit var tvRotateDegree: AppCompatTextView
    private var volumeProgressListener: VolumeProgressListener? = null
    private lateinit var seekBar: AppCompatSeekBar
    private var touchListener: TouchListener? = null
    private var dismissListener: OnDismissDialogListener? = null
    private var rotateDegree: Float = 0f
    /**
     * Runs the delayed label refresh after a drag ends.
     */
    var handler: Handler = Handler()

    interface OnDismissDialogListener  {
        fun onDismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // If the arguments or the key are missing, the value falls back to 0f. newInstance sets no
        // arguments, so the caller must supply them.
        rotateDegree = this.arguments?.getFloat("rotateDegree") ?: 0f

        return inflater.inflate(R.layout.rotate_text_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Leaves the content behind the sheet undimmed while the sheet is open.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        tvRotateDegree = view.findViewById(R.id.tv_rotate_degree)
        seekBar = view.findViewById(R.id.seekbar)
        tvRotateDegree.text = NumberFormatter.convertToPersianNumbers("0")

        // The value is truncated toward zero, so 45.7f shows as 45. It is set before the change
        // listener is attached, so this start value is not passed on.
        seekBar.progress = rotateDegree.toInt()
        tvRotateDegree.text =  NumberFormatter.convertToPersianNumbers(rotateDegree.toInt().toString())

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                // Only user drags are passed on. Without a progress listener, the label also stays
                // unchanged during the drag.
                if (volumeProgressListener != null && fromUser) {
                    volumeProgressListener?.onProgressChanged(seekBar.progress)
                    tvRotateDegree.text =  NumberFormatter.convertToPersianNumbers(value.toString())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                touchListener?.onRotateButtonTouched()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // After 250 ms the label is set to the final progress, even when no progress
                // listener was set.
                handler.postDelayed(Runnable {
                    tvRotateDegree.text = NumberFormatter.convertToPersianNumbers("${seekBar.progress}")
                },250)
                touchListener?.onRotateButtonReleased()

            }
        })
    }

    fun setProgressListener(listener: VolumeProgressListener) {
        this.volumeProgressListener = listener
    }

    fun setTouchListener(listener: TouchListener){
        this.touchListener = listener
    }

    fun setOnDismissDialogListener(listener: OnDismissDialogListener){
        this.dismissListener = listener
    }

    /**
     * The host callback runs after the dialog's own dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    companion object {
        lateinit var instance: TextRotateBottomSheet

        val TAG = "TextRotateBottomSheet"

        fun newInstance(): TextRotateBottomSheet {
            return TextRotateBottomSheet()
        }
    }

}
