package com.belnofen.two.three.poster.presentation.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

// the saturation/value square of the AmbilWarna color picker, drawn for the current hue
class AmbilWarnaSquare(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint()
    private val color = floatArrayOf(1f, 1f, 1f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val valueShader = LinearGradient(
            0f, 0f, 0f, measuredHeight.toFloat(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP
        )
        val saturationShader = LinearGradient(
            0f, 0f, measuredWidth.toFloat(), 0f, Color.WHITE, Color.HSVToColor(color), Shader.TileMode.CLAMP
        )
        paint.shader = ComposeShader(valueShader, saturationShader, PorterDuff.Mode.MULTIPLY)
        canvas.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), paint)
    }

    fun setHue(hue: Float) {
        color[0] = hue
        invalidate()
    }
}
