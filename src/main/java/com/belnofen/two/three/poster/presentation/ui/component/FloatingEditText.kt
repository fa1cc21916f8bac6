/*
 * A floating text element that can be dragged, rotated and pinch-resized, built as a layout that
 * inflates a CustomEditText, a rotate button, an unlock button and a bottom tool bar. One-finger
 * touches on the text select it and drag it, two-finger touches resize it, and the rotate button
 * turns the whole view; lock flags and an edit-mode flag decide which of these run. Position is
 * kept in x1/y1, rotation in rotationDegree and size in floatingTextSize, and copy() rebuilds all
 * of this on a new instance. Background, shadow and stroke are applied in init(), so each style
 * setter runs it again, and onDraw paints the background.
 */
package com.belnofen.two.three.poster.presentation.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.callback.KeyboardListener
import com.belnofen.two.three.poster.presentation.ui.callback.MoveListener
import com.belnofen.two.three.poster.presentation.ui.callback.TouchListener
import com.belnofen.two.three.poster.presentation.ui.callback.TouchReleasedListener
import com.belnofen.two.three.poster.presentation.ui.callback.UnlockListener
import com.belnofen.two.three.poster.presentation.ui.model.Font
import com.belnofen.two.three.poster.ui.model.TextBackground
import com.belnofen.two.three.poster.ui.model.TextShadow
import com.belnofen.two.three.poster.ui.model.TextStroke
import com.belnofen.two.three.poster.ui.model.TextStyle

import java.io.Serializable

import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

@SuppressLint("ViewConstructor")
class FloatingEditText(context: Context) : ConstraintLayout(context), Serializable {

    //region fields
    private lateinit var keyboardListener: KeyboardListener
    /**
     * Set only through the constructor or by copy(); within this class they are only passed on to
     * copies.
     */
    var frameContainerWidth: Int = 0
        private set
    var frameContainerHeight: Int = 0
        private set
    /**
     * When set, one-finger dragging is ignored, but two-finger resizing still runs.
     */
    private var lockedMini: Boolean = false
    /**
     * When set, any touch on the text only selects it, and the rotate button ignores touches.
     */
    private var lockedFull: Boolean = false
    private var selectCallback: SelectedListener? = null
    var unlockListener: UnlockListener? = null
    /**
     * While true, the touch listener returns false at once, so the edit text handles touches
     * itself.
     */
    private var isEditingText: Boolean = false
    /**
     * While true, touches on the text are consumed and nothing else happens.
     */
    var isUnselectable: Boolean = false
    lateinit var customEditText: CustomEditText
    private lateinit var bottomEditToolsLayout: ConstraintLayout
    private lateinit var rotateButton: ImageView
    private lateinit var unlockButton: ImageView
    lateinit var font: Font

    /**
     * Mirror of the view's on-screen position; drag, move and copy read and write these rather
     * than x/y.
     */
    private var x1: Float = 0F
    private var y1: Float = 0F
    /**
     * Offset from the finger's raw position to the view's origin, taken at ACTION_DOWN so the view
     * does not jump to the finger.
     */
    private var dX: Float = 0F
    private var dY: Float = 0F
    private var finalX: Float = 0F
    private var finalY: Float = 0F
    /**
     * Rotation in degrees that is applied to the view; rotationAtPress holds its value at the
     * start of a rotate-button press.
     */
    var rotationDegree: Float = 0F
    private var rotationAtPress: Float = 0F

    //region dimens
    private var textBackgroundRect: RectF? = null
    /**
     * Paint and rect used by onDraw for the rounded background; init() replaces the paint each
     * time it runs.
     */
    private var textBackgroundPaint: Paint? = null

    //endregion
    private val pointA: Point = Point(0, 0)
    /**
     * Touch points inside the rotate button: pointA at press, pointB at the latest move.
     */
    private val pointB: Point = Point(0, 0)

    var focusedFloatingTextPreviousWidth: Int? = null

    //region text properties
    private var attachedMoveControllerUp = false
    private var attachedMenuUp = false

    //Used to track the previous distance between two pointers
    private var baseDistance = 0
    var floatingTextStyle: TextStyle? = null
    private var textBackground: TextBackground? = null
    private var textShadow: TextShadow? = null
    private var textStroke: TextStroke? = null

    /**
     * Text size in the units passed to setTextSize; pinch scaling multiplies from this value.
     */
    var floatingTextSize: Float = 16F

    /**
     * Divisor of the pinch distance change in getScale; a 300 px change gives an exponent of 0.02,
     * a factor of about 1.014.
     */
    private val step: Float = 15000F
    /**
     * Bounds applied to the pinched size before the stricter 16..145 check in the touch listener.
     */
    private val scaleLimitUp: Float = 1024F
    private val scaleLimitDown: Float = 0.1F

    private var touchListener: TouchListener? = null
    private var moveListener: MoveListener? = null

   //endregion

    //region callbacks
    private lateinit var touchReleasedListener: TouchReleasedListener

    //endregion
    init {
        // Kotlin runs this block after the property initializers above it, and setupView must come
        // first because init() uses customEditText, which setupView assigns.
        setupView()
        init()
    }

    /**
     * The listeners are assigned here, after the init block has already run; the touch lambdas
     * read them only when events arrive. touchReleasedListener and keyboardListener are lateinit,
     * so an instance made without this constructor throws on ACTION_UP or on the back key.
     */
    constructor(
        context: Context,
        keyboardListener: KeyboardListener,
        frameContainerWidth: Int,
        frameContainerHeight: Int,
        moveListener: MoveListener?,
        touchListener: TouchListener?,
        touchReleasedListener: TouchReleasedListener
    ) : this(context) {
        this.keyboardListener = keyboardListener
        this.frameContainerWidth = frameContainerWidth
        this.frameContainerHeight = frameContainerHeight
        this.moveListener = moveListener
        this.touchListener = touchListener
        this.touchReleasedListener = touchReleasedListener

    }

    fun getTextStyle() = floatingTextStyle

    fun setTextStyle(textStyle: TextStyle?) {
        this.floatingTextStyle = textStyle
    }

    /**
     * viewX and viewY return the stored x1/y1, not the view's live x/y.
     */
    val viewX: Float get() = x1

    fun setViewX(x: Float) {
        x1 = x
    }

    val viewY: Float get() = y1

    fun setViewY(y: Float) {
        y1 = y
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupView() {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(
            R.layout.view_floating_edit_text, null, false
        ) as ConstraintLayout
        addView(view)
        // Stores the view's position at construction time as the starting x1/y1.
        setViewX(this.x)
        setViewY(this.y)
        customEditText = view.findViewById(R.id.tv_custom)
        bottomEditToolsLayout = view.findViewById(R.id.cl_text_bottom_edit_tools)
        rotateButton = view.findViewById(R.id.btn_rotate)
        unlockButton = view.findViewById(R.id.btn_unlock)
        // The rotation angle is the direction of the vector from the press point to the current
        // point, added to the rotation held at the press.
        rotateButton.setOnTouchListener { v, event ->
            if (lockedFull) return@setOnTouchListener true
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchListener?.onRotateButtonTouched()
                    pointA.x = event.x.toInt()
                    pointA.y = event.y.toInt()
                    rotationAtPress = rotationDegree
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> {
                    pointB.x = event.x.toInt()
                    pointB.y = event.y.toInt()
                    // Example: press at (0,0), move to (10,10): atan2(10,10) is 45 degrees, so a
                    // view at 30 degrees turns to 75.
                    rotationDegree = rotationAtPress + degreeBetweenPoints(pointA, pointB)
                    rotation = rotationDegree
                    // Only ACTION_DOWN is consumed, which makes this button receive the rest of
                    // the gesture.
                    return@setOnTouchListener false
                }
                MotionEvent.ACTION_UP -> {
                    touchListener?.onRotateButtonReleased()
                    return@setOnTouchListener false
                }
                else -> return@setOnTouchListener false
            }
        }
        // Clicking only notifies unlockListener; unlocking itself is left to that listener.
        unlockButton.setOnClickListener { unlockListener?.onUnlockButtonClicked() }
        hideTextEditTools()
    }

    /**
     * Keeps rotationDegree and the view's rotation equal, as the rotate gesture does.
     */
    fun setRotateDegree(rotateDegree: Float) {
        rotationDegree = rotateDegree
        rotation = rotationDegree
    }
    //region text edit

    fun hideTextEditTools() {
        bottomEditToolsLayout.visibility = View.INVISIBLE
    }

    fun displayTextEditTools() {
        bottomEditToolsLayout.visibility = View.VISIBLE
    }

    //determines the rotation degree of the touch event based on two points
    private fun degreeBetweenPoints(pointA: Point, pointB: Point): Float {
        // atan2 takes y first; angles run from -180 to 180 degrees, with positive values clockwise
        // in screen coordinates because y grows downwards.
        val radians = atan2((pointB.y - pointA.y).toDouble(), (pointB.x - pointA.x).toDouble())
        return Math.toDegrees(radians).toFloat()
    }

    fun setOnSelectedListener(selectCallback: SelectedListener) {
        this.selectCallback = selectCallback
    }
//endregion

    //region select text
    interface SelectedListener {
        fun onSelected()
    }

    //endregion
    fun select() {
        // selectCallback must be set first, or this throws a NullPointerException.
        selectCallback!!.onSelected()
    }

    /**
     * Runs again on every style change and on copies, so the touch listener is replaced and the
     * gesture flag starts again at false.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun init() {
        // whether one finger may move the view; kept across the touch events of a gesture
        var scaleAndRotate = false
        customEditText.setOnTouchListener { _, event ->
            if (isEditingText) return@setOnTouchListener false
            if (isUnselectable) return@setOnTouchListener true
            // Invalidates and re-lays out the text on every handled touch event before the gesture
            // is processed.
            customEditText.invalidate()
            customEditText.requestLayout()
            // a fully locked text can only be selected
            if (lockedFull) {
                selectCallback!!.onSelected()
                return@setOnTouchListener true
            }
            // Two pointers switch off dragging and hide the tool bar for the whole pinch.
            if (event.pointerCount == 2) {
                scaleAndRotate = false
                touchListener?.onRotateButtonTouched()
                hideTextEditTools()
                if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_POINTER_DOWN) {
                    // The distance when the second finger lands is the reference for every later
                    // scale factor in the gesture.
                    baseDistance = getDistance(event)
                } else {
                    // The factor compounds on each move event because floatingTextSize is updated
                    // while baseDistance stays fixed. Example: size 20 with the fingers 300 px
                    // farther apart gives 20 * 1.014, about 20.28.
                    val scale: Float = (floatingTextSize * getScale(event)).coerceAtLeast(scaleLimitDown).coerceAtMost(scaleLimitUp)
                    // Sizes outside 16..145 are refused and the event is not consumed, so the size
                    // stays at its last accepted value.
                    if (scale > 145f || scale < 16f) return@setOnTouchListener false
                    setTextSize(scale)
                    customEditText.checkJustifyMode()
                }
            }
            // Dragging resumes only once a single pointer remains.
            if (event.pointerCount == 1) scaleAndRotate = true
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Example: x1 = 100 and a press at rawX 150 give dX = -50; moving the finger
                    // to rawX 200 places the view at x 150.
                    dX = x1 - event.rawX
                    dY = y1 - event.rawY
                    // Every fresh touch on the text selects it, so selectCallback must be set
                    // before the user can touch.
                    selectCallback!!.onSelected()

                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (scaleAndRotate) {
                        if (lockedMini) {
                            return@setOnTouchListener true
                        } else {
                            finalX = event.rawX + dX
                            finalY = event.rawY + dY
                            // A zero-length animation moves the view straight to the finger
                            // position.
                            animate()
                                .x(finalX)
                                .y(finalY)
                                .setDuration(0)
                                .start()
                            setViewX(finalX)
                            setViewY(finalY)
                            // Listeners receive the new top-left corner and the current width.
                            moveListener?.onMove(finalX, finalY, width)
                        }
                    } else {
                        return@setOnTouchListener false
                    }
                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_UP -> {
                    // touchReleasedListener is lateinit, so it has to be assigned before the first
                    // release.
                    touchReleasedListener.onTouchReleased()
                    touchListener?.onRotateButtonReleased()
                    displayTextEditTools()

                    return@setOnTouchListener false
                }
                else -> {
                    // Covers cancel and pointer up/down actions: rotation is reported as ended and
                    // the tool bar is shown again.
                    touchListener?.onRotateButtonReleased()
                    displayTextEditTools()
                    return@setOnTouchListener false
                }

            }
        }
        // Starts from a new Paint each run; it gets a colour only when a background is set.
        textBackgroundPaint = Paint()
        textBackground?.let { textBackgroundPaint?.color = it.color }
        textShadow?.let {
            // The model's alpha is combined with the RGB channels of its colour, replacing any
            // alpha held in the colour.
            val shadowColor = Color.argb(it.alpha, Color.red(it.color), Color.green(it.color), Color.blue(it.color))
            customEditText.setShadowLayer(it.radius, it.x, it.y, shadowColor)
        }
        textBackground?.let {
            val backgroundColor = Color.argb(
                it.alpha,
                Color.red(it.color),
                Color.green(it.color),
                Color.blue(it.color)
            )
            textBackgroundPaint?.color = backgroundColor
            // The background width and height act as padding on all sides, so the rounded rect
            // extends past the text.
            setPadding(
                it.width,
                it.height,
                it.width,
                it.height
            )
            // measuredWidth/Height can be 0 here; onDraw resizes the rect to the actual width and
            // height before drawing.
            textBackgroundRect = RectF(0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat())
            // Layouts skip onDraw unless this flag is cleared, so the background would otherwise
            // never be painted.
            setWillNotDraw(false)
        }
        textStroke?.let {
            val strokeColor = Color.argb(
                it.alpha,
                Color.red(it.color),
                Color.green(it.color),
                Color.blue(it.color)
            )
            customEditText.setStrokeColor(strokeColor)
            customEditText.setStrokeWidth(it.width)
        }
        invalidate()
        requestLayout()
    }

    /**
     * Only one of the rotate and unlock buttons is visible at a time, depending on the full lock.
     */
    fun setLockedFull(lockedFull: Boolean) {
        this.lockedFull = lockedFull
        if (lockedFull) {
            rotateButton.visibility = View.GONE
            unlockButton.visibility = View.VISIBLE
        } else {
            unlockButton.visibility = View.GONE
            rotateButton.visibility = View.VISIBLE
        }
    }

    /**
     * Changes no visibility; the flag is read only while dragging.
     */
    fun setLockedMini(lockedMini: Boolean) {
        this.lockedMini = lockedMini
    }

    fun isLockedMini(): Boolean = lockedMini

    fun isLockedFull(): Boolean = lockedFull

    override fun onDraw(canvas: Canvas) {
        // Drawing before super.onDraw keeps the background behind the content.
        textBackgroundRect?.set(0F, 0F, width.toFloat(), height.toFloat())
        textBackground?.let { canvas.drawRoundRect(textBackgroundRect!!, it.corner, it.corner, textBackgroundPaint!!) }
        super.onDraw(canvas)
    }

    fun moveHorizontally(move:Float){
        // Changes the live position and then refreshes x1 from it, so later drags start from the
        // new position.
        this.x = x+ move
        this.setViewX(x)
    }
    fun moveVertically(move:Float){
        this.y = y+ move
        this.setViewY(y)
    }

    /**
     * Updating both keeps the next pinch factor based on the size actually shown.
     */
    fun setTextSize(size: Float) {
        customEditText.textSize = size
        floatingTextSize = size
    }

    fun getTextSize(): Float = floatingTextSize

    fun submitNewText() {
        customEditText.submitNewText()
    }

    fun setTextFont(font: Font) {
        customEditText.typeface = font.typeface
        this.font = font
    }

    /**
     * Catches the back key release while the input method is active, before it can consume the
     * key, then continues normal dispatch.
     */
    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP)
            keyboardListener.onBackPressed()
        return super.dispatchKeyEventPreIme(event)
    }

    /**
     * Each style setter re-runs init() so the new value, or its absence, is applied.
     */
    fun setTextBackground(background: TextBackground?) {
        this.textBackground = background
        init()
    }

    fun setTextShadow(shadow: TextShadow?) {
        this.textShadow = shadow
        init()
    }

    fun setTextStroke(stroke: TextStroke?) {
        this.textStroke = stroke
        init()
    }

    /**
     * Copies the styling fields before calling init() so the copy draws the same background,
     * shadow and stroke. init() then puts a new paint on the copy, and a new rect too when a
     * background is set.
     */
    fun copy(): FloatingEditText {
        val copy = FloatingEditText(
            context,
            keyboardListener,
            frameContainerWidth,
            frameContainerHeight,
            moveListener,
            touchListener,
            touchReleasedListener
        )
        // The lock flags are set directly, so setLockedFull's button visibility changes do not run
        // for the copy.
        copy.lockedFull = this.lockedFull
        copy.lockedMini = this.lockedMini
        copy.x1 = this.x1
        copy.y1 = this.y1
        copy.textBackgroundPaint = this.textBackgroundPaint
        copy.textBackgroundRect = this.textBackgroundRect
        copy.floatingTextSize = this.floatingTextSize
        copy.dX = this.dX
        copy.dY = this.dY
        copy.finalX = this.finalX
        copy.finalY = this.finalY
        copy.textBackground = this.textBackground
        copy.textShadow = this.textShadow
        copy.textStroke = this.textStroke
        copy.init()
        copy.floatingTextStyle = this.floatingTextStyle
        copy.customEditText.setTextColor(this.customEditText.getCurrentTextColor())
        copy.frameContainerHeight = this.frameContainerHeight
        copy.frameContainerWidth = this.frameContainerWidth
        copy.attachedMenuUp = this.attachedMenuUp
        copy.attachedMoveControllerUp = this.attachedMoveControllerUp
        copy.selectCallback = this.selectCallback
        // Goes through setRotateDegree so the copy's view is actually rotated, not only its field.
        copy.setRotateDegree(this.rotationDegree)

        // Text, size, typeface, width limit, justification and gravity are copied from the source
        // edit text.
        copy.customEditText.setText(this.customEditText.getText())
        copy.customEditText.setTextSize(this.floatingTextSize)
        copy.font = this.font
        copy.customEditText.setTypeface(this.font.typeface)
        copy.customEditText.setMaxWidth(this.customEditText.getMaxWidth())
        copy.customEditText.isJustified = this.customEditText.isJustified
        copy.customEditText.setMaxWidth(this.customEditText.getMaxWidth())
        copy.customEditText.setGravity(this.customEditText.getGravity())

        return copy
    }



    //region text scale & rotation
    private fun getDistance(motionEvent: MotionEvent) = sqrt(((motionEvent.getX(0) - motionEvent.getX(1)).toInt().let { it * it } + (motionEvent.getY(0) - motionEvent.getY(1)).toInt().let { it * it }).toDouble()).toInt()

    /**
     * Returns 2 raised to the distance change divided by step: growing fingers give a factor above
     * 1, shrinking ones a factor below 1, and no change gives 1.
     */
    private fun getScale(motionEvent: MotionEvent): Float = 2.0.pow(((getDistance(motionEvent) - baseDistance) / step).toDouble()).toFloat()

    //endregion
    fun enableTextEdit() {
        // While in edit mode the drag and pinch handling is bypassed.
        isEditingText = true
    }

    fun disableTextEdit() {
        isEditingText = false
    }

    fun isInTextEditMode(): Boolean = isEditingText

    /**
     * The layout never consumes touches itself; gestures are handled only by the listeners on the
     * edit text and the rotate button.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
