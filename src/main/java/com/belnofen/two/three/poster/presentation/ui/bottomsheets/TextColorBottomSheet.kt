/*
 * Lets the user pick a text colour, either from a grid of imported palette colours or from a
 * custom HSV picker made of a hue strip and a saturation/value square. Every pick writes the
 * colour into the passed TextStyle and reports it through TextStyleListener straight away, so the
 * editor updates while the sheet stays open. The picker keeps its state in currentColorHsv plus
 * alpha, and each touch updates that state first and then recomputes the colour, preview and hex
 * label from it. On dismissal the sheet notifies BottomSheetDismissListener unless the dropper
 * button closed it, since that path has already called ColorDropperListener.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.annotation.SuppressLint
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
import com.belnofen.two.three.poster.presentation.ui.adapter.TextPaletteAdapter
import com.belnofen.two.three.poster.presentation.ui.callback.BottomSheetDismissListener
import com.belnofen.two.three.poster.presentation.ui.callback.ColorDropperListener
import com.belnofen.two.three.poster.presentation.ui.callback.TextStyleListener
import com.belnofen.two.three.poster.presentation.util.AmbilWarnaSquare
import com.belnofen.two.three.poster.presentation.util.TextParser
import com.belnofen.two.three.poster.ui.model.TextStyle

/**
 * textStyle is changed in place and then handed back to the listener, so the caller sees the same
 * object on every callback.
 */
class TextColorBottomSheet(
    private val textStyle: TextStyle,
    private val textStyleListener: TextStyleListener,
    private val colorDropperListener: ColorDropperListener,
    private var bottomSheetDismissListener: BottomSheetDismissListener
) : BottomSheetDialogFragment() {

    // The fragment manager recreates the sheet through this constructor (rotation, process restore): the editor it
    // comes back over has no text selected to take a colour
    constructor() : this(TextStyle(), object : TextStyleListener { override fun onTextStyleChanged(style: TextStyle) {} },
        object : ColorDropperListener { override fun onColorDropperClicked() {} },
        object : BottomSheetDismissListener { override fun onBottomSheetDismissed() {} })

    companion object {

        val TAG: String = "SelectColorBottomSheet"

        fun newInstance(
            textStyle: TextStyle,
            textStyleListener: TextStyleListener,
            colorDropperListener: ColorDropperListener,
            bottomSheetDismissListener: BottomSheetDismissListener
        ): TextColorBottomSheet {
            // The arguments go only into constructor fields, not into the fragment's arguments
            // bundle, so a recreated sheet falls back to the no-argument constructor.
            return TextColorBottomSheet(textStyle, textStyleListener, colorDropperListener, bottomSheetDismissListener)
        }

        // Lives in the companion, so it is shared by every instance. Within this class it is only
        // ever cleared, in onDismiss.
        var isDisplayed: Boolean = false
    }

    private lateinit var textColorSelectionLayout: ConstraintLayout
    private lateinit var textColorPickerLayout: ConstraintLayout
    private lateinit var rvColors: RecyclerView


    private lateinit var ivColorSpectrum: AppCompatImageView
    private lateinit var ivLine: AppCompatImageView

    private lateinit var backButton: AppCompatImageView


    private lateinit var colorPalete: AmbilWarnaSquare
    private lateinit var ivColorSpectrumPointer: AppCompatImageView
    private lateinit var ivSelectedColor: AppCompatImageView
    private lateinit var ivColorPaletePointer: AppCompatImageView
    private lateinit var rlRootPalete: RelativeLayout
    private lateinit var rlColorSpectrum: RelativeLayout
    private lateinit var ivDropper: AppCompatImageView
    private lateinit var hexColor: AppCompatTextView

    /**
     * Read once, in setupTextColorPickerViews, and it must be non-null by then. With the default
     * black, the picker opens at hue 0, saturation 0, value 0 and alpha 255.
     */
    var color: Int? = Color.BLACK
    var alpha: Int? = null

    /**
     * Set only by the dropper button, just before dismiss(), so that onDismiss skips the dismiss
     * callback.
     */
    private var isGoingToDisplayColorDropper : Boolean = false

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_select_color, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as BottomSheetDialog).window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        textColorSelectionLayout = view.findViewById(R.id.cl_text_color_selection)
        textColorPickerLayout = view.findViewById(R.id.cl_text_color_picker)
        rvColors = view.findViewById(R.id.rv_colors)

        // Both calls rely on the layouts and rvColors found above. The grid is filled first, then
        // the picker views are wired.
        loadDistinctColors()
        setupTextColorPickerViews(view)
    }

    private fun loadDistinctColors() {
        val colorsList = TextParser.instance.importedColors

        // The first cell opens the custom color picker
        colorsList.add(0, R.color.color_transparent)

        val paletteAdapter = TextPaletteAdapter(
            colorsList = colorsList,
            object : TextPaletteAdapter.PaletteClickListener {
                override fun onClick(color: Int, position: Int) {
                    if(position != 0){
                        applyDistinctColor(color)
                    } else {
                        displayColorPicker()
                    }
                }
            }
        )
        // Six columns per row, scrolling vertically.
        rvColors.layoutManager = GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false)
        rvColors.adapter = paletteAdapter
    }

    private fun applyDistinctColor(color: Int) {
        // Applied immediately, and the sheet stays open so the user can keep trying colours.
        textStyle.setTextColor(color)
        textStyleListener.onTextStyleChanged(textStyle)
    }

    private fun displayColorPicker() {
        textColorSelectionLayout.visibility = View.GONE
        // While the picker is showing, the sheet cannot be hidden by swiping.
        // displayDistinctColors turns this back on.
        textColorPickerLayout.visibility = View.VISIBLE
        (dialog as BottomSheetDialog).behavior.isHideable = false
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTextColorPickerViews(view: View) {
        // Fills the shared HSV array from color and takes the alpha byte separately. For example,
        // opaque black gives [0, 0, 0] and alpha 255.
        Color.colorToHSV(this.color!!, currentColorHsv)
        this.alpha = Color.alpha(this.color!!)

        ivColorSpectrum = view.findViewById(R.id.iv_color_spectrum)

        ivLine = view.findViewById(R.id.iv_line_text_color_select)
        ivLine.setOnClickListener { dismiss() }

        colorPalete = view.findViewById(R.id.palete_color)
        ivColorSpectrumPointer = view.findViewById(R.id.iv_color_spectrum_pointer)
        ivSelectedColor = view.findViewById(R.id.iv_newColor)
        ivColorPaletePointer = view.findViewById(R.id.iv_color_palete_pointer)

        rlRootPalete = view.findViewById(R.id.rl_root_palete)
        rlColorSpectrum = view.findViewById(R.id.rl_color_spectrum)
        ivDropper = view.findViewById(R.id.iv_dropper)

        hexColor = view.findViewById(R.id.tv_hex_color)

        // Redraws the square for the starting hue so that it matches the spectrum.
        colorPalete.setHue(getHue())

        // Returning true for ACTION_DOWN keeps the following move events coming to this view.
        // Other actions, such as cancel, are not consumed.
        ivColorSpectrum.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
                changeColorSpectrum(event.x)
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }

        colorPalete.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
                changeColorPalette(event.x, event.y)
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }

        ivSelectedColor.setBackgroundColor(currentColor())
        hexColor.text = getHexColor()

        // The flag must be set before dismiss(), because onDismiss runs during it and reads the
        // flag.
        ivDropper.setOnClickListener {
            isGoingToDisplayColorDropper = true
            colorDropperListener.onColorDropperClicked()
            dismiss()
        }

        backButton = view.findViewById(R.id.ic_back)
        backButton.setOnClickListener {
            displayDistinctColors()
        }
    }

    private fun changeColorSpectrum(x: Float) {
        var vc = x

        // A touch left of the strip snaps to 1. A touch past its right edge lands one dimension
        // short of the edge, which keeps the pointer inside the strip.
        if (vc < 0) vc = 1f
        if (vc > ivColorSpectrum.width) vc = ivColorSpectrum.width - resources.getDimension(R.dimen.multiple_of_four_20)

        ivColorSpectrumPointer.x = vc

        // Hue decreases from left to right. For a 720px strip, x = 180 gives 360 - 0.5 * 180 =
        // 270, and x = 1 gives 359.5.
        var h = 360 - 360 / ivColorSpectrum.measuredWidth.toFloat() * vc
        // An input of exactly 0 would give 360, which is folded to 0 so the hue stays in the HSV
        // range [0, 360).
        if (h == 360f) h = 0f

        setHue(h)

        colorPalete.setHue(getHue())

        ivSelectedColor.setBackgroundColor(currentColor())
        hexColor.text = getHexColor()
        updateTextStyle()
    }

    private fun changeColorPalette(x: Float, y: Float) {
        var vx = x
        var vy = y

        if (vx < 0) vx = 1f
        // Clamped the same way as the hue strip, on both axes.
        if (vx > colorPalete.width) vx = colorPalete.width - resources.getDimension(R.dimen.multiple_of_four_20)
        if (vy < 0) vy = 1f
        if (vy > colorPalete.height) vy = colorPalete.height - resources.getDimension(R.dimen.multiple_of_four_20)

        // Saturation grows to the right and value falls going down. On a 600x400 square, x = 150
        // and y = 100 give saturation 0.25 and value 0.75.
        setSat((1 / colorPalete.width.toFloat()) * vx)
        setVal(1 - 1 / colorPalete.height.toFloat() * vy)

        ivColorPaletePointer.x = vx
        ivColorPaletePointer.y = vy

        ivSelectedColor.setBackgroundColor(currentColor())
        hexColor.text = getHexColor()
        updateTextStyle()
    }

    private fun updateTextStyle() {
        textStyle.setTextColor(currentColor())
        textStyleListener.onTextStyleChanged(textStyle)
    }

    /**
     * Property initialisers run at construction, before onViewCreated, so this array exists when
     * setupTextColorPickerViews overwrites it.
     */
    private val currentColorHsv: FloatArray = floatArrayOf(1f, 1f, 1f)

    private fun currentColor(): Int {
        // Keeps the RGB bits from the HSV conversion and replaces the alpha byte with the saved
        // alpha. Hue 0, saturation 1, value 1 with alpha 255 gives 0xFFFF0000. The !! throws if
        // this runs before alpha is set.
        return Color.HSVToColor(currentColorHsv) and 0xffffff or (alpha!! shl 24)
    }

    private fun getHexColor(): String {
        // Masks off alpha and pads to six uppercase digits, so 0xFFFF0000 shows as "#FF0000" and
        // 0xFF0000FF as "#0000FF".
        return "#%06X".format(0xFFFFFF and currentColor())
    }

    private fun getHue(): Float {
        return currentColorHsv[0]
    }

    private fun setHue(x: Float) {
        currentColorHsv[0] = x
    }

    private fun setSat(x: Float) {
        currentColorHsv[1] = x
    }

    private fun setVal(x: Float) {
        currentColorHsv[2] = x
    }

    private fun displayDistinctColors() {
        textColorPickerLayout.visibility = View.GONE
        textColorSelectionLayout.visibility = View.VISIBLE
        (dialog as BottomSheetDialog).behavior.isHideable = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDisplayed = false
        // A dropper-triggered dismissal leaves the editor to handle the dropper, so the dismiss
        // listener is not told.
        if(!isGoingToDisplayColorDropper){
            bottomSheetDismissListener.onBottomSheetDismissed()
        }
    }

}
