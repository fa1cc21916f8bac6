package com.belnofen.two.three.poster.presentation.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

/**
 * A logo placed on the poster: moved by dragging inside the frame container, resized by the logo size sheet.
 */
@SuppressLint("ViewConstructor")
class FloatingLogoView(
    context: Context,
    val frameContainerWidth: Int,
    val frameContainerHeight: Int,
    image: Bitmap
) : AppCompatImageView(context) {

    var image: Bitmap? = null
        set(value) {
            field = value
            setImageBitmap(value)
        }
    var viewX: Float = 0f
        set(value) {
            field = value
            x = value
        }
    var viewY: Float = 0f
        set(value) {
            field = value
            y = value
        }
    var lastProgress: Int = 0

    private var dX = 0f
    private var dY = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    private var moved = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    init {
        scaleType = ScaleType.FIT_CENTER
        this.image = image
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dX = viewX - event.rawX
                dY = viewY - event.rawY
                downRawX = event.rawX
                downRawY = event.rawY
                moved = false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!moved && abs(event.rawX - downRawX) < touchSlop && abs(event.rawY - downRawY) < touchSlop) return true
                moved = true
                viewX = (event.rawX + dX).coerceIn(0f, (frameContainerWidth - width).coerceAtLeast(0).toFloat())
                viewY = (event.rawY + dY).coerceIn(0f, (frameContainerHeight - height).coerceAtLeast(0).toFloat())
            }
            MotionEvent.ACTION_UP -> if (!moved) performClick()
        }
        return true
    }
}
