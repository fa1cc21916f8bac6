/*
 * Shows a bottom sheet with a six-column grid of text colors taken from TextParser and reports
 * picks through OnStyleSaveListener. The first grid cell opens ColorPickerBottomSheet instead of
 * applying a color, while every other cell writes its color into textStyle and passes that style
 * to the listener. The companion holds the most recently created sheet in instance so close() can
 * dismiss it, and isDisplayed is cleared when the sheet is dismissed.
 */
package com.belnofen.two.three.poster.presentation.ui.bottomsheets

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.adapter.TextPaletteAdapter
import com.belnofen.two.three.poster.presentation.ui.component.CustomToast
import com.belnofen.two.three.poster.presentation.util.TextParser
import com.belnofen.two.three.poster.ui.model.TextStyle

class SelectColorBottomSheet : BottomSheetDialogFragment() {

    private lateinit var rvColors: RecyclerView

    companion object {
        val TAG = "SelectColorBottomSheet"

        fun newInstance() =
            SelectColorBottomSheet()

        @SuppressLint("StaticFieldLeak")
        var isDisplayed = false

        @SuppressLint("StaticFieldLeak")
        lateinit var instance: SelectColorBottomSheet

        /**
         * instance is assigned only in onViewCreated, so calling this before any sheet has built
         * its view throws for the uninitialized lateinit.
         */
        fun close() {
            instance.dismiss()
        }


    }

    private var styleSaveListener: OnStyleSaveListener? = null

    /**
     * One shared object: each pick changes it in place before it is handed to the listener.
     */
    var textStyle = TextStyle()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_select_color, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        instance = this
        rvColors = view.findViewById(R.id.rv_colors)
        val colors = TextParser.instance.importedColors
        // The first slot opens the custom color picker instead of applying a color
        colors.add(0, R.color.color_transparent)
        val adapter = TextPaletteAdapter(colors, object : TextPaletteAdapter.PaletteClickListener {
            override fun onClick(color: Int, pos: Int) {
                // Position 0 holds the transparent entry inserted above, so its own value is never
                // applied as a text color.
                if (pos != 0) {
                    textStyle.textColor = color
                    styleSaveListener?.onStyleSave(textStyle)
                } else {
                    val picker = ColorPickerBottomSheet.newInstance()
                    picker.setOnColorPickerListener(object :
                        ColorPickerBottomSheet.OnColorPickerListener {
                        // Only stores the picked color and shows a toast; the style listener is
                        // not notified on this path.
                        override fun onColorSave(color: Int) {
                            textStyle.textColor = color
                            CustomToast.displaySuccessToast(
                                requireActivity(),
                                getString(R.string.confirm_select_color)
                            )
                        }
                    })
                    picker.show(activity!!.supportFragmentManager, ColorPickerBottomSheet.TAG)
                }
            }
        })
        rvColors.layoutManager = GridLayoutManager(context, 6, RecyclerView.VERTICAL, false)
        rvColors.adapter = adapter
        // Sends the current style once on creation, so a listener set before the view is built
        // receives the starting style.
        styleSaveListener?.onStyleSave(textStyle)
    }

    interface OnStyleSaveListener {
        fun onStyleSave(style: TextStyle)
    }

    /**
     * This must be called before onViewCreated for the listener to receive the initial style sent
     * there.
     */
    fun setOnStyleSaveListener(listener: OnStyleSaveListener) {
        styleSaveListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDisplayed = false
    }

}
