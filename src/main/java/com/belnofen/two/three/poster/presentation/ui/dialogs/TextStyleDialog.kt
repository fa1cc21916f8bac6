package com.belnofen.two.three.poster.presentation.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Spinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.adapter.TextPaletteAdapter
import com.belnofen.two.three.poster.presentation.ui.callback.VolumeProgressListener
import com.belnofen.two.three.poster.presentation.ui.component.CustomTextView
import com.belnofen.two.three.poster.presentation.ui.component.VolumeViewLayout
import com.belnofen.two.three.poster.presentation.ui.helper.GraphicHelper
import com.belnofen.two.three.poster.presentation.util.TextParser
import com.belnofen.two.three.poster.ui.model.TextBackground
import com.belnofen.two.three.poster.ui.model.TextShadow
import com.belnofen.two.three.poster.ui.model.TextStroke
import com.belnofen.two.three.poster.ui.model.TextStyle

/**
 * Edits a text's color, shadow, stroke and background on a sample text; the page is chosen with the spinner.
 */
class TextStyleDialog(
    private val context: Context,
    textStyle: TextStyle,
    private val styleSaveListener: OnStyleSaveListener
) : Dialog(context) {

    var textStyle: TextStyle = TextStyle().apply { textColor = textStyle.textColor }
    lateinit var txtStyleSample: CustomTextView
    private lateinit var styleContainer: FrameLayout
    private val shadowStyle = TextShadow()
    private val strokeStyle = TextStroke()
    private val backgroundStyle = TextBackground()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_text_style)
        window!!.setLayout(GraphicHelper.instance.getScreenWidth(context as Activity), ViewGroup.LayoutParams.WRAP_CONTENT)
        txtStyleSample = findViewById(R.id.txtStyleSample)
        styleContainer = findViewById(R.id.styleContainer)
        txtStyleSample.setTextColor(textStyle.textColor)

        val spinnerStyle = findViewById<Spinner>(R.id.spinnerStyle)
        spinnerStyle.adapter = ArrayAdapter.createFromResource(
            context, R.array.text_styles, android.R.layout.simple_spinner_dropdown_item
        )
        spinnerStyle.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                styleContainer.removeAllViews()
                when (position) {
                    0 -> createColorStyle()
                    1 -> createShadowStyle()
                    2 -> createStrokeStyle()
                    else -> createBackgroundStyle()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        findViewById<View>(R.id.txtSaveStyle).setOnClickListener {
            styleSaveListener.onStyleSave(textStyle, shadowStyle, strokeStyle, backgroundStyle)
            dismiss()
        }
        findViewById<View>(R.id.txtCancelStyle).setOnClickListener { dismiss() }
    }

    private fun createColorStyle() {
        val page = layoutInflater.inflate(R.layout.fragment_style_color, styleContainer, true)
        val volumeRed = volume(page, R.id.volumeRed, 0, 255, Color.red(textStyle.textColor))
        val volumeGreen = volume(page, R.id.volumeGreen, 0, 255, Color.green(textStyle.textColor))
        val volumeBlue = volume(page, R.id.volumeBlue, 0, 255, Color.blue(textStyle.textColor))
        val rgbListener = object : VolumeProgressListener {
            override fun onProgressChanged(progress: Int) {
                val color = Color.rgb(volumeRed.progress, volumeGreen.progress, volumeBlue.progress)
                textStyle.textColor = color
                txtStyleSample.setTextColor(color)
            }
        }
        volumeRed.setProgressListener(rgbListener)
        volumeGreen.setProgressListener(rgbListener)
        volumeBlue.setProgressListener(rgbListener)
        createPalette(page, TextColorPaletteListener(volumeRed, volumeGreen, volumeBlue, this))
    }

    private fun createShadowStyle() {
        val page = layoutInflater.inflate(R.layout.fragment_style_shadow, styleContainer, true)
        volume(page, R.id.volumeShadowAlpha, 0, 255, shadowStyle.alpha)
            .setProgressListener(TextShadowAlphaListener(shadowStyle, this))
        volume(page, R.id.volumeShadowRadius, 0, 25, shadowStyle.radius.toInt())
            .setProgressListener(TextShadowRadiusListener(shadowStyle, this))
        volume(page, R.id.volumeShadowDX, -25, 25, shadowStyle.x.toInt())
            .setProgressListener(TextShadowDxListener(shadowStyle, this))
        volume(page, R.id.volumeShadowDY, -25, 25, shadowStyle.y.toInt())
            .setProgressListener(TextShadowDyListener(shadowStyle, this))
        createPalette(page, TextShadowColorListener(shadowStyle, this))
    }

    private fun createStrokeStyle() {
        val page = layoutInflater.inflate(R.layout.fragment_style_stroke, styleContainer, true)
        volume(page, R.id.volumeStrokeAlpha, 0, 255, strokeStyle.alpha)
            .setProgressListener(TextStrokeAlphaListener(strokeStyle, this))
        volume(page, R.id.volumeStrokeWidth, 0, 20, strokeStyle.width.toInt())
            .setProgressListener(TextStrokeWidthListener(strokeStyle, this))
        createPalette(page, TextStrokeColorListener(strokeStyle, this))
    }

    private fun createBackgroundStyle() {
        val page = layoutInflater.inflate(R.layout.fragment_style_background, styleContainer, true)
        val volumeAlpha = volume(page, R.id.volumeBackgroundAlpha, 0, 255, backgroundStyle.alpha)
        volumeAlpha.setProgressListener(TextBackgroundAlphaListener(backgroundStyle, this))
        volume(page, R.id.volumeBackgroundCorners, 0, 50, backgroundStyle.corner.toInt())
            .setProgressListener(TextBackgroundCornerListener(backgroundStyle, this))
        volume(page, R.id.volumeBackgroundHeight, 0, 50, backgroundStyle.height)
            .setProgressListener(TextBackgroundHeightListener(backgroundStyle, this))
        volume(page, R.id.volumeBackgroundWidth, 0, 50, backgroundStyle.width)
            .setProgressListener(TextBackgroundWidthListener(backgroundStyle, this))
        createPalette(page, TextBackgroundColorListener(backgroundStyle, volumeAlpha, this))
    }

    private fun volume(page: View, id: Int, min: Int, max: Int, progress: Int): VolumeViewLayout {
        val volume = page.findViewById<VolumeViewLayout>(id)
        volume.setMin(min)
        volume.setMax(max)
        volume.setProgress(progress)
        return volume
    }

    private fun createPalette(page: View, listener: TextPaletteAdapter.PaletteClickListener) {
        val colorList = page.findViewById<RecyclerView>(R.id.color_list)
        colorList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        colorList.adapter = TextPaletteAdapter(TextParser.getInstance().importedColors, listener)
    }

    fun drawShadow() {
        txtStyleSample.setShadowLayer(
            shadowStyle.radius.toFloat(),
            shadowStyle.x.toFloat(),
            shadowStyle.y.toFloat(),
            withAlpha(shadowStyle.color, shadowStyle.alpha)
        )
    }

    fun drawStroke() {
        txtStyleSample.setStrokeColor(withAlpha(strokeStyle.color, strokeStyle.alpha))
        txtStyleSample.setStrokeWidth(strokeStyle.width.toFloat())
    }

    fun drawBackground() {
        txtStyleSample.background = GradientDrawable().apply {
            setColor(withAlpha(backgroundStyle.color, backgroundStyle.alpha))
            cornerRadius = backgroundStyle.corner.toFloat()
        }
        txtStyleSample.setPadding(
            backgroundStyle.width,
            backgroundStyle.height,
            backgroundStyle.width,
            backgroundStyle.height
        )
    }

    private fun withAlpha(color: Int, alpha: Int): Int =
        Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))

    interface OnStyleSaveListener {
        fun onStyleSave(style: TextStyle, shadow: TextShadow, stroke: TextStroke, background: TextBackground)
    }
}
