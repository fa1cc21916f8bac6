/*
 * Lets the user pick a color in HSV. A horizontal strip sets the hue and a square sets saturation
 * and value. Both touch handlers write into one shared HSV array, and after each touch the preview
 * swatch and hex label are refreshed from the currentColor getter. The alpha of the starting color
 * is kept and applied to the result, which is passed to the listener on select. The dropper button
 * closes the other color sheet and asks DesignFragment to show its color dropper instead.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.fragments.DesignFragment
import com.belnofen.two.three.poster.presentation.util.AmbilWarnaSquare

class ColorPickerBottomSheet : BottomSheetDialogFragment() {
    /**
     * Holds the hue (0 to 360) at index 0, saturation (0 to 1) at index 1 and value (0 to 1) at
     * index 2. Both touch handlers and the currentColor getter read and write it.
     */
    private val currentColorHsv: FloatArray
    private lateinit var dropper: AppCompatImageView
    private lateinit var colorListener: OnColorPickerListener
    private lateinit var colorPalete: AmbilWarnaSquare
    /**
     * Read once in onViewCreated to seed the HSV array and alpha, so it must be non-null at that
     * point.
     */
    var color: Int? = Color.BLACK
    /**
     * Filled from color in onViewCreated. The currentColor getter unwraps it with !!, so that
     * getter cannot run before then.
     */
    var alpha: Int? = null
    private lateinit var cancel: AppCompatImageView
    private lateinit var colorSpectrum: AppCompatImageView
    private lateinit var colorSpectrumPointer: AppCompatImageView
    private lateinit var colorPaletePointer: AppCompatImageView
    private val hue: Float
        get() = currentColorHsv[0]
    private lateinit var hex: AppCompatTextView
    private lateinit var line: AppCompatImageView
    private lateinit var rl_color_spectrum: RelativeLayout
    private lateinit var rl_root_palete: RelativeLayout
    private lateinit var select: AppCompatImageView
    private lateinit var selectedColor: AppCompatImageView

    fun setOnColorPickerListener(listener: OnColorPickerListener) {
        this.colorListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_color_picker, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // recreated by the fragment manager (rotation, process restore), the sheet has lost the listener it saves to
        if (!::colorListener.isInitialized) return dismiss()
        val dialog = dialog as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.isHideable = false
        // Seeds the HSV array from the starting color, so the strip, the square and the preview
        // all begin at that color.
        Color.colorToHSV(color!!, currentColorHsv)
        alpha = Color.alpha(color!!)
        colorSpectrum = view.findViewById(R.id.iv_color_spectrum)
        line = view.findViewById(R.id.iv_line)
        line.setOnClickListener { dismiss() }
        colorPalete = view.findViewById(R.id.palete_color)
        colorSpectrumPointer = view.findViewById(R.id.iv_color_spectrum_pointer)
        selectedColor = view.findViewById(R.id.iv_newColor)
        colorPaletePointer = view.findViewById(R.id.iv_color_palete_pointer)
        rl_root_palete = view.findViewById(R.id.rl_root_palete)
        rl_color_spectrum = view.findViewById(R.id.rl_color_spectrum)
        select = view.findViewById(R.id.iv_select)
        cancel = view.findViewById(R.id.iv_cancel)
        dropper = view.findViewById(R.id.iv_dropper)
        hex = view.findViewById(R.id.tv_hex_color)
        // Gives the square its starting hue before any touch, so it matches the initial color.
        colorPalete.setHue(hue)
        colorSpectrum.setOnTouchListener(OnTouchListener setOnTouchListener@{ v: View?, event: MotionEvent? ->
            if (event!!.action != MotionEvent.ACTION_MOVE && event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_UP) {
                return@setOnTouchListener false
            } else {
                // A negative x is clamped to 1. An x past the right edge is pulled back by a
                // dimension so the pointer stays inside the strip.
                var ft = event.x
                if (ft < 0f) ft = 1f
                if (ft > colorSpectrum.width) {
                    ft = colorSpectrum.width - resources.getDimension(R.dimen.multiple_of_four_20)
                    colorSpectrumPointer.x = ft
                } else {
                    colorSpectrumPointer.x = ft
                }
                // The left edge maps to 360 and the right edge toward 0. For a measured width of
                // 360 px and a touch at x = 90, the hue is 360 - 1 × 90 = 270.
                val hue_ = 360f - 360f / colorSpectrum.measuredWidth * ft
                // A touch at x = 0 gives 360, which is stored as 0 so the hue stays in the 0 to
                // 360 range that HSV expects.
                setHue(if (hue_ == 360f) 0f else hue_)
                colorPalete.setHue(hue)
                selectedColor.setBackgroundColor(currentColor)
                hex.text = hexColor
                return@setOnTouchListener true
            }
        })
        colorPalete.setOnTouchListener(OnTouchListener setOnTouchListener@{ v: View?, event: MotionEvent? ->
            if (event!!.action != MotionEvent.ACTION_MOVE && event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_UP) {
                return@setOnTouchListener false
            } else {
                var ft1 = event.x
                var ft2 = event.y
                if (ft1 < 0f) ft1 = 1f
                if (ft1 > colorPalete.width) {
                    ft1 = colorPalete.width - resources.getDimension(R.dimen.multiple_of_four_20)
                }
                if (ft2 < 0f) ft2 = 1f
                if (ft2 > colorPalete.height) {
                    ft2 = colorPalete.height - resources.getDimension(R.dimen.multiple_of_four_20)
                }
                // Saturation grows left to right and value shrinks top to bottom. On a 200 × 200
                // square, a touch at (50, 50) gives saturation 0.25 and value 0.75.
                setSat(1f / colorPalete.width * ft1)
                setVal(1f - 1f / colorPalete.height * ft2)
                colorPaletePointer.x = ft1
                colorPaletePointer.y = ft2
                selectedColor.setBackgroundColor(currentColor)
                hex.text = hexColor
                return@setOnTouchListener true
            }
        })
        // Shows the starting color before any touch happens.
        selectedColor.setBackgroundColor(currentColor)
        hex.text = hexColor
        select.setOnClickListener {
            // Sends the full ARGB int, which includes the alpha kept from the starting color.
            colorListener.onColorSave(currentColor)
            dismiss()
        }
        cancel.setOnClickListener { dismiss() }
        dropper.setOnClickListener {
            // Closes the other color sheet first, then asks DesignFragment.instance to show the
            // dropper. If that instance is null, no dropper appears, but this sheet is still
            // dismissed.
            SelectColorBottomSheet.close()
            DesignFragment.instance?.displayColorDropper()
            dismiss()
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
        })
    }

    /**
     * Get the current color, with the stored alpha applied.
     *
     * @return The current color.
     */
    private val currentColor: Int
        /**
         * Masks the HSV result to its RGB bits and puts the stored alpha in the top byte. With
         * alpha 128 and pure red, the result is 0x80FF0000.
         */
        private get() = Color.HSVToColor(currentColorHsv) and 0xFFFFFF or (alpha!! shl 24)
    private val hexColor: String
        /**
         * The alpha is masked off, so 0x80FF0000 prints as "#FF0000".
         */
        private get() = String.format("#%06X", 0xFFFFFF and currentColor)

    /**
     * Sets the hue of the current color.
     */
    private fun setHue(hue: Float) {
        currentColorHsv[0] = hue
    }

    /**
     * Sets the saturation of the current color.
     */
    private fun setSat(sat: Float) {
        currentColorHsv[1] = sat
    }

    /**
     * Sets the value of the current color.
     */
    private fun setVal(`val`: Float) {
        currentColorHsv[2] = `val`
    }

    companion object {
        val TAG = "ColorPickerBottomSheet"
        fun newInstance(): ColorPickerBottomSheet {
            return ColorPickerBottomSheet()
        }
    }

    init {
        // A placeholder HSV value that onViewCreated overwrites from color.
        currentColorHsv = floatArrayOf(1.0f, 1.0f, 1.0f)
    }

    interface OnColorPickerListener {
        fun onColorSave(color: Int)
    }
}
