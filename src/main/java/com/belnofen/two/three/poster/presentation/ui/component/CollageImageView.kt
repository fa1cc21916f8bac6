package com.belnofen.two.three.poster.presentation.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.belnofen.two.three.poster.domain.model.poster.FrameImageModel
import com.belnofen.two.three.poster.presentation.util.ImageUtil
import com.belnofen.two.three.poster.ui.model.SavedImageModel
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A frame of the poster: the picture chosen from the gallery, seen through the frame's mask.
 * The picture first covers the frame; it can then be moved, zoomed, rotated and flipped, unless the frame is locked.
 */
class CollageImageView(context: Context) : View(context) {

    private var mask: Bitmap? = null
    private var image: Bitmap? = null
    private var selectedFrame = false
    var angle: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    var isLocked: Boolean = false
    private var flipped = false

    // the picture's offset from the frame's centre, as a fraction of the frame's size
    private var offsetX = 0f
    private var offsetY = 0f
    private var zoom = 1f

    private val imageMatrix = Matrix()
    private val imagePaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val maskPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val selectionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
        pathEffect = DashPathEffect(floatArrayOf(8f, 8f), 0f)
    }
    private val frameRect = RectF()

    private var lastX = 0f
    private var lastY = 0f
    private var baseDistance = 0f
    private var baseZoom = 1f
    private var moved = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    val frameWidth: Float
        get() = width.toFloat()

    val frameHeight: Float
        get() = height.toFloat()

    fun setMask(mask: Bitmap) {
        this.mask = mask
        invalidate()
    }

    fun setSelectedFrame(selected: Boolean) {
        selectedFrame = selected
        invalidate()
    }

    fun hasImage(): Boolean = image != null

    fun setImage(bitmap: Bitmap) {
        image = bitmap
        offsetX = 0f
        offsetY = 0f
        zoom = 1f
        angle = 0f
        flipped = false
    }

    fun getImageBitmap(): String = image?.let { ImageUtil().bitmapToString(it) } ?: ""

    fun isFlipped(): Boolean = flipped

    fun flip() {
        flipped = !flipped
        invalidate()
    }

    fun rotate() {
        angle = (angle + 90f) % 360f
    }

    fun toFrameImageModel(index: Int): FrameImageModel = FrameImageModel(
        index,
        (offsetX * width).roundToInt(),
        (offsetY * height).roundToInt(),
        width,
        height,
        getImageBitmap(),
        angle.roundToInt(),
        ((zoom - 1f) * 100).roundToInt(),
        flipped,
        isLocked
    )

    fun restore(model: FrameImageModel) {
        setImage(ImageUtil().stringToBitMap(model.bitmap) ?: return)
        if (model.width > 0) offsetX = model.x.toFloat() / model.width
        if (model.height > 0) offsetY = model.y.toFloat() / model.height
        zoom = 1f + model.zoom / 100f
        flipped = model.isMirrored
        isLocked = model.isLocked
        angle = model.angle.toFloat()
    }

    fun restore(model: SavedImageModel) {
        setImage(ImageUtil().stringToBitMap(model.imageBitmap) ?: return)
        flipped = model.isMirrored
        angle = model.imageAngle
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        frameRect.set(0f, 0f, width.toFloat(), height.toFloat())
        image?.let { drawImage(canvas, it) }
        if (selectedFrame) canvas.drawRect(frameRect, selectionPaint)
    }

    private fun drawImage(canvas: Canvas, picture: Bitmap) {
        val coverScale = max(frameRect.width() / picture.width, frameRect.height() / picture.height) * zoom
        imageMatrix.reset()
        imageMatrix.postTranslate(-picture.width / 2f, -picture.height / 2f)
        imageMatrix.postScale(if (flipped) -coverScale else coverScale, coverScale)
        imageMatrix.postRotate(angle)
        imageMatrix.postTranslate(frameRect.centerX() + offsetX * width, frameRect.centerY() + offsetY * height)
        val layer = canvas.saveLayer(frameRect, null)
        canvas.drawBitmap(picture, imageMatrix, imagePaint)
        mask?.let { canvas.drawBitmap(it, null, frameRect, maskPaint) }
        canvas.restoreToCount(layer)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val editable = image != null && !isLocked
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                moved = false
                lastX = event.x
                lastY = event.y
                if (editable) parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                baseDistance = distance(event)
                baseZoom = zoom
            }
            MotionEvent.ACTION_MOVE -> {
                if (!editable || width == 0 || height == 0) return true
                if (event.pointerCount >= 2) {
                    if (baseDistance > 0f) zoom = (baseZoom * distance(event) / baseDistance).coerceIn(MIN_ZOOM, MAX_ZOOM)
                    moved = true
                } else {
                    val dx = event.x - lastX
                    val dy = event.y - lastY
                    if (!moved && abs(dx) < touchSlop && abs(dy) < touchSlop) return true
                    moved = true
                    offsetX += dx / width
                    offsetY += dy / height
                    lastX = event.x
                    lastY = event.y
                }
                invalidate()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // carry on moving with the finger that stays down
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
            MotionEvent.ACTION_UP -> if (!moved) performClick()
        }
        return true
    }

    private fun distance(event: MotionEvent): Float =
        hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))

    companion object {
        private const val MIN_ZOOM = 1f
        private const val MAX_ZOOM = 10f
    }
}
