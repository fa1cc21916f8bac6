/*
 * A bottom sheet with a rate button and a never-mind button, each of which forwards its tap to a
 * listener the caller registers through the setters. The sheet does not dismiss itself or act on
 * the tap, so whatever happens next is left to the registered listener.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belnofen.two.three.poster.R

class RatePosterBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    companion object {
        const val TAG = "BottomSheetRatePoster"

        fun newInstance() =
            RatePosterBottomSheet()
    }

    /**
     * Both listeners are optional, and while one is unset, taps on its button are ignored.
     */
    private var onNeverMindClickListener: OnNeverMindClickListener? = null
    private var onRateClickListener: OnRateClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_rate_poster, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_never_mind).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_rate).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The sheet dispatches by view id, since one click listener serves both buttons.
        when (v?.id) {
            R.id.btn_never_mind -> onNeverMindClickListener?.onClick()
            R.id.btn_rate -> onRateClickListener?.onClick()
        }
    }

    /**
     * Calling a setter again replaces the earlier listener, so only one listener is kept per
     * button.
     */
    fun setOnNeverMindClickListener(listener: OnNeverMindClickListener) {
        onNeverMindClickListener = listener
    }

    fun setOnRateClickListener(listener: OnRateClickListener) {
        onRateClickListener = listener
    }

    interface OnNeverMindClickListener {
        fun onClick()
    }

    interface OnRateClickListener {
        fun onClick()
    }

}
