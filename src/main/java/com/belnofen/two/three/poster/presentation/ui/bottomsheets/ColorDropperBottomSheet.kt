/*
 * Shows a bottom sheet with cancel and select buttons that report a yes-or-no choice about saving
 * a color to a listener and then close the sheet. The caller sets the listener through
 * setOnColorDropperListener and then shows the sheet. Each button reports its answer first and
 * dismisses the sheet after that.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belnofen.two.three.poster.R

class ColorDropperBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set only through setOnColorDropperListener. It must be assigned before either button is
     * tapped, because each click handler reads it directly.
     */
    private lateinit var colorListener: OnColorDropperListener
    private lateinit var ivCancel: AppCompatImageView
    private lateinit var ivSelect: AppCompatImageView

    fun setOnColorDropperListener(listener: OnColorDropperListener) {
        this.colorListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_color_dropper, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivCancel = view.findViewById(R.id.iv_cancel)
        ivSelect = view.findViewById(R.id.iv_select)
        // Cancel sends false and select sends true. In both cases the listener runs before
        // dismiss(), so it gets the answer while the sheet is still attached.
        ivCancel.setOnClickListener {
            colorListener.onColorSave(false)
            dismiss()
        }
        ivSelect.setOnClickListener {
            colorListener.onColorSave(true)
            dismiss()
        }
    }

    interface OnColorDropperListener {
        fun onColorSave(saveColor: Boolean)
    }

    companion object {
        val TAG = "ColorDropperBottomSheet"

        fun newInstance(): ColorDropperBottomSheet {
            return ColorDropperBottomSheet()
        }
    }
}
