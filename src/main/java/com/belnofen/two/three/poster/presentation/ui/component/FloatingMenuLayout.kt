/*
 * Shows a floating menu of six buttons that reports each tap to one listener and tells its host
 * how tall it is. Each constructor calls init, which inflates the menu layout, adds it as this
 * frame's child, finds the six buttons and sets their click handlers. Every handler passes the tap
 * to buttonClickListener. The move, rotate and text size buttons also act as a choice where only
 * one is picked: tapping one runs selectButton, which highlights that button and clears the other
 * two.
 */
package com.belnofen.two.three.poster.presentation.ui.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.behaviour.IControllerView
import java.io.Serializable

class FloatingMenuLayout : FrameLayout, IControllerView, Serializable {

    /**
     * Each of the three constructors runs init after the superclass constructor, so the buttons
     * are set up whether the view is built in code or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private lateinit var textColorBtn: Button
    private lateinit var pickFontBtn: Button
    private lateinit var editTextBtn: Button
    private lateinit var moveBtn: Button
    private lateinit var rotateBtn: Button
    private lateinit var textSizeBtn: Button

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        // With no parent and attachToRoot false, inflate returns the layout's root LinearLayout
        // itself, which addView then makes this frame's child.
        val menuLayout =
            inflater.inflate(R.layout.floating_menu, null, false) as LinearLayout
        addView(menuLayout)
        textColorBtn = menuLayout.findViewById(R.id.floating_menu_text_color_button)
        pickFontBtn = menuLayout.findViewById(R.id.floating_menu_pick_font_button)
        editTextBtn = menuLayout.findViewById(R.id.floating_menu_edit_text_button)
        moveBtn = menuLayout.findViewById(R.id.floating_menu_move_button)
        rotateBtn = menuLayout.findViewById(R.id.floating_menu_rotate_button)
        textSizeBtn = menuLayout.findViewById(R.id.floating_menu_text_size_button)

        // Text color, font and edit text only forward the tap and leave the highlight as it is.
        textColorBtn.setOnClickListener {
            buttonClickListener?.onTextColorBtnClicked()
        }
        pickFontBtn.setOnClickListener {
            buttonClickListener?.onPickFontBtnClicked()
        }
        editTextBtn.setOnClickListener {
            buttonClickListener?.onEditTextBtnClicked()
        }
        moveBtn.setOnClickListener {
            buttonClickListener?.onMoveBtnClicked()
            // The listener is told first, then the highlight moves.
            selectButton(moveBtn)
        }
        rotateBtn.setOnClickListener {
            buttonClickListener?.onRotateBtnClicked()
            selectButton(rotateBtn)
        }
        textSizeBtn.setOnClickListener {
            buttonClickListener?.onTextSizeBtnClicked()
            selectButton(textSizeBtn)
        }
    }

    // 128dp converted to pixels
    override fun getControllerHeight(): Int {
        // The result is truncated to whole pixels, for example 128 at density 1.75 gives 224.
        return (128 * resources.displayMetrics.density).toInt()
    }

    /**
     * The three choice buttons go back to the plain background and primary text color before the
     * given one gets the selected look. This keeps at most one of them highlighted.
     */
    private fun selectButton(btn: Button) {
        rotateBtn.setBackgroundResource(R.drawable.menu_button_background)
        textSizeBtn.setBackgroundResource(R.drawable.menu_button_background)
        moveBtn.setBackgroundResource(R.drawable.menu_button_background)
        moveBtn.setTextColor(resources.getColor(R.color.color_primary))
        textSizeBtn.setTextColor(resources.getColor(R.color.color_primary))
        rotateBtn.setTextColor(resources.getColor(R.color.color_primary))

        btn.setBackgroundResource(R.drawable.menu_button_background_selected)
        btn.setTextColor(Color.WHITE)
    }

    /**
     * Every click handler reaches this through ?., so while it is null a tap only updates the
     * highlight.
     */
    private var buttonClickListener: MenuButtonsClickListener? = null

    /**
     * Android calls button click handlers on the main thread, so these callbacks run there, one
     * per button.
     */
    interface MenuButtonsClickListener {
        fun onTextColorBtnClicked()
        fun onPickFontBtnClicked()
        fun onEditTextBtnClicked()
        fun onMoveBtnClicked()
        fun onRotateBtnClicked()
        fun onTextSizeBtnClicked()
    }
}
