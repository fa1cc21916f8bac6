/*
 * Shows a bottom sheet with a seek bar for choosing a text size, starting from the integer passed
 * under the "floatingTextSize1" argument. Each user drag is reported to the VolumeProgressListener
 * set through setProgressListener. The label shows the value through
 * NumberFormatter.convertToPersianNumbers and is refreshed on each forwarded change and again 250
 * ms after a touch ends. Drag changes are dropped while no listener is attached, so it must be set
 * before the user moves the bar. On dismiss it notifies the optional OnDismissDialogListener, then
 * the constructor's listener, then clears the shared isDisplayed flag.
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
import com.belnofen.two.three.poster.presentation.ui.callback.BottomSheetDismissListener
import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.presentation.util.NumberFormatter

/**
 * The constructor listener is always called on dismiss, after the optional dismissListener.
 */
class TextFontSizeBottomSheet(private val bottomSheetDismissListener: BottomSheetDismissListener) :
    BottomSheetDialogFragment() {

    // The fragment manager recreates the sheet through this constructor (rotation, process restore): the editor it
    // comes back over has no text selected to take a size
    constructor() : this(object : BottomSheetDismissListener { override fun onBottomSheetDismissed() {} })

    private var fontSize = 1
    private var volumeProgressListener: VolumeProgressListener? = null
    private lateinit var tvFontSize: AppCompatTextView
    private lateinit var seekBar: AppCompatSeekBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The 1 fallback applies only when no arguments bundle was set. If a bundle exists but
        // lacks the key, getInt yields 0 and the bar starts at 0.
        fontSize = arguments?.getInt("floatingTextSize1") ?: 1
        return inflater.inflate(R.layout.text_font_size_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing FLAG_DIM_BEHIND keeps the content under the sheet undimmed while the size
        // changes.
        dialog?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        tvFontSize = view.findViewById(R.id.tv_rotate_degree)
        seekBar = view.findViewById(R.id.seekbar)

        tvFontSize.text = NumberFormatter.convertToPersianNumbers("1")
        // Progress set in code reaches onProgressChanged with fromUser false, so this start value
        // is not forwarded to the listener.
        seekBar.progress = fontSize
        tvFontSize.text = NumberFormatter.convertToPersianNumbers(fontSize.toString())


        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // With no listener attached, the clamp and the label update are skipped as well.
                // The label then catches up only through onStopTrackingTouch.
                volumeProgressListener?.let {
                    if (fromUser) {
                        // Keeps 1 as the floor: a drag to 0 resets progress to 1, the listener
                        // receives 1 and the label shows 1. The reset re-enters this method with
                        // fromUser false, so the value is not forwarded twice.
                        if (seekBar.progress < 1) {
                            seekBar.progress = 1
                        }
                        it.onProgressChanged(seekBar.progress)
                        tvFontSize.text = NumberFormatter.convertToPersianNumbers(seekBar.progress.toString())

                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Re-reads progress after the delay so the label matches the final position, even
                // when drag updates were skipped.
                handler.postDelayed({
                    tvFontSize.text = NumberFormatter.convertToPersianNumbers("" + seekBar.progress)
                }, 250)
            }
        })
    }


    /**
     * Built with the no-argument constructor, it posts to the looper of the thread that creates
     * the fragment.
     */
    var handler = Handler()

    companion object {
        // Shared by all instances; onDismiss resets it to false.
        var isDisplayed = false
        val TAG = "TextFontSizeBottomSheet"
        lateinit var instance: TextFontSizeBottomSheet
        fun newInstance(bottomSheetDismissListener: BottomSheetDismissListener): TextFontSizeBottomSheet {
            return TextFontSizeBottomSheet(bottomSheetDismissListener)
        }
    }

    fun setProgressListener(listener: VolumeProgressListener) {
        volumeProgressListener = listener
    }

    private var dismissListener: OnDismissDialogListener? = null

    fun setOnDismissDialogListener(listener: OnDismissDialogListener) {
        dismissListener = listener
    }

    /**
     * Order matters to receivers: the optional dismiss listener first, then the constructor
     * listener, then the flag is cleared.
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
