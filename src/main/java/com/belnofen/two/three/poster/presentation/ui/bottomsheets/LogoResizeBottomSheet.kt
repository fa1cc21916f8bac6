/*
 * A bottom sheet with a seek bar that sets a logo's size and shows the value in Persian digits.
 * The starting value comes from the LOGO_SIZE argument, or 1 when it is missing. Drags made by the
 * user are clamped to at least 1 and passed to the VolumeProgressListener. Background dimming is
 * turned off so the content under the sheet stays visible. Dismissing the sheet notifies the
 * BottomSheetDismissListener and clears the shared isDisplayed flag.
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
import com.belnofen.two.three.poster.presentation.util.NumberFormatter.convertToPersianNumbers

const val LOGO_SIZE = "LOGO_SIZE"
class LogoResizeBottomSheet(private val bottomSheetDismissListener: BottomSheetDismissListener): BottomSheetDialogFragment() {
    // The fragment manager recreates the sheet through this constructor (rotation, process restore): the editor it
    // comes back over has no logo selected to resize
    constructor() : this(object : BottomSheetDismissListener { override fun onBottomSheetDismissed() {} })

    private var volumeProgressListener: VolumeProgressListener? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read here, before onViewCreated uses it to place the seek bar and label.
        progress = arguments?.getInt(LOGO_SIZE) ?: 1
        return inflater.inflate(R.layout.text_font_size_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        tvLogoSize = view.findViewById(R.id.tv_rotate_degree)
        seekBar = view.findViewById(R.id.seekbar)

        tvLogoSize.text = convertToPersianNumbers("1")
        seekBar.progress = progress
        tvLogoSize.text = convertToPersianNumbers(progress.toString())

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                // Only user drags are forwarded, so the programmatic updates at setup and during
                // clamping (fromUser false) do not call the listener a second time.
                if (volumeProgressListener !=null && fromUser) {
                    // Clamps to a minimum of 1, so a drag to 0 snaps back and the listener
                    // receives 1.
                    if (seekBar.progress < 1)
                        seekBar.progress = 1
                    volumeProgressListener!!.onProgressChanged(seekBar.progress)
                    tvLogoSize.text = convertToPersianNumbers(seekBar.progress.toString())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {
                // After 250 ms the label shows the final value, even when no listener is set and
                // onProgressChanged has left the label unchanged.
                handler.postDelayed({
                    tvLogoSize.text = convertToPersianNumbers("" + bar.progress)
                }, 250)
            }
        })
    }

    fun setProgressListener(listener: VolumeProgressListener) {
        volumeProgressListener = listener
    }

    private var progress = 1
    /**
     * Posts to the looper of the thread that created the sheet, which for a fragment is the main
     * thread.
     */
    var handler = Handler()
    private lateinit var tvLogoSize: AppCompatTextView
    private lateinit var seekBar: AppCompatSeekBar

    /**
     * Runs on every dismissal and resets isDisplayed, so callers that check the flag can show the
     * sheet again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        bottomSheetDismissListener.onBottomSheetDismissed()
        isDisplayed = false
    }

    companion object {
        val TAG = "LOGO_SIZE"
        var isDisplayed = false
        lateinit var instance: LogoResizeBottomSheet
        fun newInstance(bottomSheetDismissListener: BottomSheetDismissListener): LogoResizeBottomSheet {
            return LogoResizeBottomSheet(bottomSheetDismissListener)
        }
    }
}
