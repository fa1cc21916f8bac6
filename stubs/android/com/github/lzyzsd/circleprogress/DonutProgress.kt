// Stands in for circleprogress's DonutProgress: a ring filled to the progress (0-100) with the percentage inside
package com.github.lzyzsd.circleprogress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class DonutProgress(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, MAX)
            invalidate()
        }

    private val strokeWidth = 4 * resources.displayMetrics.density

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@DonutProgress.strokeWidth
        color = Color.LTGRAY
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@DonutProgress.strokeWidth
        color = Color.rgb(66, 145, 241)
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(66, 145, 241)
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
    }

    private val ringBounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = strokeWidth / 2
        ringBounds.set(inset, inset, width - inset, height - inset)
        canvas.drawOval(ringBounds, ringPaint)
        canvas.drawArc(ringBounds, -90f, progress * 360f / MAX, false, progressPaint)
        val baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText("$progress%", width / 2f, baseline, textPaint)
    }

    private companion object {
        const val MAX = 100
    }
}
