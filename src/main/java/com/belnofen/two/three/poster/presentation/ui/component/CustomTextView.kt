package com.belnofen.two.three.poster.presentation.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App

open class CustomTextView : AppCompatTextView {

    private var isDrawing = false
    private var strokeColor: Int = 0
    private var strokeWidth = 0f

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        typeface = App.getInstance().font
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokedTextAttrs)
        strokeColor = typedArray.getColor(R.styleable.StrokedTextAttrs_textStrokeColor, currentTextColor)
        strokeWidth = typedArray.getFloat(R.styleable.StrokedTextAttrs_textStrokeWidth, 0f)
        typedArray.recycle()
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        invalidate()
    }

    override fun invalidate() {
        if (isDrawing) {
            return
        }
        super.invalidate()
    }

    // Draws the outline first, then the text itself over it
    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0) {
            isDrawing = true
            val textColor = textColors
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.strokeJoin = Paint.Join.ROUND
            setTextColor(strokeColor)
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            setTextColor(textColor)
            isDrawing = false
        }
        super.onDraw(canvas)
    }
}
