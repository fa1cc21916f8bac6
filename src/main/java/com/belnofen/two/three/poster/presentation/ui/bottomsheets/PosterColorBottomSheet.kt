/*
 * Shows a colour chooser as a bottom sheet, with two panels: a grid of imported colours and an HSV
 * picker made of a hue strip and a saturation/value square. Tapping the first grid cell swaps to
 * the picker, and the back button swaps back. Every touch on the picker writes into the shared
 * currentColorHsv array. currentColor then combines that array with the stored alpha, and the
 * result updates the preview swatch and hex label and is sent to colorChangeListener. The
 * companion isDisplayed flag is cleared when the sheet is dismissed.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.adapter.PosterPaletteAdapter
import com.belnofen.two.three.poster.presentation.ui.callback.ColorChangeListener
import com.belnofen.two.three.poster.presentation.ui.callback.ColorDropperListener
import com.belnofen.two.three.poster.presentation.util.AmbilWarnaSquare
import com.belnofen.two.three.poster.presentation.util.TextParser

class PosterColorBottomSheet(
    private val colorChangeListener: ColorChangeListener? = null,
    private val colorDropperListener: ColorDropperListener? = null
) : BottomSheetDialogFragment() {

    private lateinit var textColorSelectionLayout: ConstraintLayout
    private lateinit var textColorPickerLayout: ConstraintLayout

    private lateinit var ivLine: AppCompatImageView

    private lateinit var ivColorSpectrum: AppCompatImageView
    private lateinit var ivColorSpectrumPointer: AppCompatImageView
    private lateinit var colorPalete: AmbilWarnaSquare
    private lateinit var ivSelectedColor: AppCompatImageView
    private lateinit var ivColorPaletePointer: AppCompatImageView
    private lateinit var rlRootPalete: RelativeLayout
    private lateinit var rlColorSpectrum: RelativeLayout
    private lateinit var ivDropper: AppCompatImageView
    private lateinit var hexColor: AppCompatTextView
    private lateinit var backButton: AppCompatImageView
    /**
     * Holds hue (0–360), saturation and value at indices 0, 1 and 2. The initial ones are
     * overwritten from color in setupTextColorPickerViews before any read.
     */
    private val currentColorHsv: FloatArray = floatArrayOf(1f,1f,1f)
    /**
     * Stays null until setupTextColorPickerViews runs, and currentColor dereferences it with !!,
     * so no colour can be computed before that setup.
     */
    var alpha: Int? = null
    var color: Int? = Color.BLACK

    private lateinit var rvColors: RecyclerView

    companion object {
        val TAG: String = "SelectColorBottomSheet"
        var isDisplayed = false

        /**
         * Unlike the constructor, whose listeners default to null, this requires both listeners to
         * be supplied.
         */
        fun newInstance(colorChangeListener: ColorChangeListener, colorDropperListener: ColorDropperListener): PosterColorBottomSheet {
            return PosterColorBottomSheet(colorChangeListener, colorDropperListener)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_select_color, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recreated by the fragment manager (rotation, process restore), the sheet has lost the editor it colours
        if (colorChangeListener == null) return dismiss()

        // Clearing the dim flag leaves the content behind the sheet at full brightness while
        // colours are previewed on it.
        val dialog = dialog as BottomSheetDialog
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        textColorSelectionLayout = view.findViewById(R.id.cl_text_color_selection)
        textColorPickerLayout = view.findViewById(R.id.cl_text_color_picker)
        rvColors = view.findViewById(R.id.rv_colors)

        // The grid is filled before the picker views are wired, but each panel's views are
        // independent of the other's.
        loadDistinctColors()

        setupTextColorPickerViews(view)
    }

    private fun loadDistinctColors() {
        val iColorList : ArrayList<Int> = TextParser.getInstance().importedColors

        // Inserting this resource id at index 0 shifts every imported colour down by one, so
        // adapter position 0 is the entry that opens the picker rather than a real colour.
        iColorList.add(0, R.color.color_transparent)

        val adapter = PosterPaletteAdapter(
            iColorList,
            object  : PosterPaletteAdapter.PaletteClickListener{
                // Any position other than 0 forwards the tapped colour straight to the listener
                // without touching the HSV state; position 0 opens the picker panel instead.
                override fun onClick(color: Int, position: Int) {
                    if (position != 0) colorChangeListener?.onColorChanged(color) else displayColorPicker()
                }
            }
        )
        // Lays the palette out six cells per row, scrolling vertically.
        rvColors.layoutManager = GridLayoutManager(context, 6, RecyclerView.VERTICAL, false)
        rvColors.adapter = adapter
    }

    /**
     * While the picker is shown, the sheet cannot be hidden by dragging; displayDistinctColors
     * makes it hideable again.
     */
    private fun displayColorPicker() {
        textColorSelectionLayout.visibility = View.GONE
        textColorPickerLayout.visibility = View.VISIBLE
        (dialog as BottomSheetDialog).behavior.isHideable = false
    }

    private fun setupTextColorPickerViews(view: View) {

        // Seeds the HSV array and alpha from color; this must happen before the currentColor calls
        // further down.
        Color.colorToHSV(color!!, currentColorHsv)
        alpha = Color.alpha(color!!)

        ivColorSpectrum = view.findViewById(R.id.iv_color_spectrum)
        ivLine = view.findViewById(R.id.iv_line_text_color_select)
        ivLine.setOnClickListener {
            dismiss()
        }
        colorPalete = view.findViewById(R.id.palete_color)
        ivColorSpectrumPointer = view.findViewById<AppCompatImageView>(R.id.iv_color_spectrum_pointer)
        ivSelectedColor = view.findViewById(R.id.iv_newColor)
        ivColorPaletePointer = view.findViewById(R.id.iv_color_palete_pointer)
        rlRootPalete = view.findViewById(R.id.rl_root_palete)
        rlColorSpectrum = view.findViewById(R.id.rl_color_spectrum)
        ivDropper = view.findViewById(R.id.iv_dropper)
        hexColor = view.findViewById(R.id.tv_hex_color)


        colorPalete.setHue(getHue())
        // Down, move and up events each map the touch x to a hue; any other action, such as
        // cancel, returns false and is not consumed.
        ivColorSpectrum.setOnTouchListener(View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP ->
                    changeColorSpectrum(event.x)
                else -> return@OnTouchListener false
            }
            true
        })
        colorPalete.setOnTouchListener(View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP ->
                    changeColorPalette(event.x, event.y)
                else -> return@OnTouchListener false
            }
            true
        })
        ivSelectedColor.setBackgroundColor(currentColor())
        hexColor.text = getHexColor()

        // Notifies the dropper listener first and then closes the sheet.
        ivDropper.setOnClickListener {
            colorDropperListener?.onColorDropperClicked()
            dismiss()
        }

        backButton = view.findViewById(R.id.ic_back)
        backButton.setOnClickListener {
            displayDistinctColors()
        }
    }

    private fun changeColorSpectrum(x: Float) {
        var x1 = x
        // A negative x is clamped to 1. An x past the strip's width is pulled back by a dimension,
        // and the pointer follows the clamped value.
        if (x1 < 0) x1 = 1f
        if (x1 > ivColorSpectrum.width) {
            x1 = ivColorSpectrum.width - resources.getDimension(R.dimen.multiple_of_four_20)
            ivColorSpectrumPointer.x = x1
        }else{
            ivColorSpectrumPointer.x = x1
        }
        // Hue runs from right to left. On a 360px strip, x = 90 gives 360 - 90 = 270, and x = 360
        // gives 0.
        var hue: Float = 360f - (360f / ivColorSpectrum.measuredWidth) * x1
        // Only x = 0 yields 360, which is folded to 0; both values denote the same hue in HSV.
        if (hue == 360f) {
            hue = 360f - hue
        }
        setHue(hue)
        // Re-tints the square for the new hue while keeping the current saturation and value.
        colorPalete.setHue(getHue())
        ivSelectedColor.setBackgroundColor(currentColor())
        hexColor.text = getHexColor()
        colorChangeListener?.onColorChanged(currentColor())
    }

    private fun changeColorPalette(x: Float, y: Float) {
        var x = x
        var y = y
        if (x < 0) x = 1f
        if (x > colorPalete.width) x = colorPalete.width - resources.getDimension(R.dimen.multiple_of_four_20)
        if (y < 0) y = 1f
        if (y > colorPalete.height) y = colorPalete.height - resources.getDimension(R.dimen.multiple_of_four_20)
        // Saturation grows left to right and value shrinks top to bottom. On a 300×200 square, x =
        // 150 and y = 50 give sat 0.5 and val 0.75.
        setSat(1f / colorPalete.width * x)
        setVal(1f - 1f / colorPalete.height * y)
        // The pointer is placed at the clamped coordinates, so it stays inside the square even
        // when the finger leaves it.
        ivColorPaletePointer.x = x
        ivColorPaletePointer.y = y
        ivSelectedColor.setBackgroundColor(currentColor())
        hexColor.text = getHexColor()
        colorChangeListener?.onColorChanged(currentColor())
    }

    // RGB from the HSV values, combined with the stored alpha
    private fun currentColor(): Int {
        // If HSVToColor gives 0xFF336699 and alpha is 0x80, masking leaves 0x00336699, and or-ing
        // alpha shifted by 24 gives 0x80336699.
        return Color.HSVToColor(currentColorHsv) and 0x00ffffff or (alpha!! shl 24)
    }

    private fun getHexColor(): String{
        // Masks off the alpha byte and prints six uppercase hex digits, so 0x80336699 becomes
        // "#336699".
        return String.format("#%06X", 0xFFFFFF and currentColor())
    }

    private fun getHue(): Float{
        return currentColorHsv[0]
    }

    private fun setHue(hue: Float){
        currentColorHsv[0] = hue
    }

    private fun setSat(sat: Float){
        currentColorHsv[1] = sat
    }

    private fun setVal(`val`: Float){
        currentColorHsv[2] = `val`
    }

    private fun displayDistinctColors() {
        textColorPickerLayout.visibility = View.GONE
        textColorSelectionLayout.visibility = View.VISIBLE
        (dialog as BottomSheetDialog).behavior.isHideable = true
    }

    /**
     * Runs for every way the sheet closes, including the dismiss calls from the handle line, the
     * dropper and a missing listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDisplayed = false
    }
}
