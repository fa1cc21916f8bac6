/*
 * A text overlay that can be dragged and rotated: it inflates a layout holding a custom text view
 * and a rotate button, moves itself inside a container of known size and draws an optional rounded
 * background, shadow and stroke. The five-argument constructor runs setupView and then init. init
 * installs the drag handler and applies whatever background, shadow and stroke are set, and each
 * style setter runs it again. Drags move the whole layout through animate, clamped to
 * frameContainerWidth and frameContainerHeight, and are reported to moveListener. copy builds a
 * new instance and moves the state across before and after its own init call.
 */
package com.belnofen.two.three.poster.presentation.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.callback.MoveListener
import com.belnofen.two.three.poster.presentation.ui.callback.TouchListener
import com.belnofen.two.three.poster.ui.model.TextBackground
import com.belnofen.two.three.poster.ui.model.TextShadow
import com.belnofen.two.three.poster.ui.model.TextStroke
import com.belnofen.two.three.poster.ui.model.TextStyle
import java.io.Serializable
import kotlin.math.atan2

class FloatingTextLayout : ConstraintLayout, Serializable {
    lateinit var customTextView: CustomTextView

    /**
     * Drag reference position; ACTION_DOWN measures the finger offset from these rather than from
     * x and y.
     */
    private var x1 = 0f
    private var y1 = 0f

    var floatingTextStyle: TextStyle? = null
    var floatingFontName: String? = null
    var fontLanguage: String? = null

    private var textBackgroundPaint: Paint? = null
    private var textBackgroundRect: RectF? = null

    var floatingTextSize: Int = 0
    var rotationDegree = 0f
    /**
     * Rotation captured on press, so each move sets press angle plus gesture angle instead of
     * adding up deltas across moves.
     */
    private var rotationAtPress = 0f

    /**
     * Offset between the view position and the finger's raw screen position at press; finalX and
     * finalY hold the clamped target of the latest move.
     */
    private var dX = 0f
    private var dY = 0f
    private var finalX = 0f
    private var finalY = 0f

    private var attachedMenuUp = false
    private var attachedMoveControllerUp = false

    private var textBackground: TextBackground? = null

    private var textShadow: TextShadow? = null

    private var textStroke: TextStroke? = null

    /**
     * Each style setter reruns init, which reinstalls the drag handler and reapplies every
     * non-null style together with the new one.
     */
    fun setTextBackground(textBackground: TextBackground?) {
        this.textBackground = textBackground
        init()
    }

    fun setTextShadow(textShadow: TextShadow?) {
        this.textShadow = textShadow
        init()
    }

    fun setTextStroke(textStroke: TextStroke?) {
        this.textStroke = textStroke
        init()
    }

    /**
     * Bounds used for clamping drags and nudges; they stay 0 when only the one-argument
     * constructor is used.
     */
    var frameContainerWidth = 0
        private set
    var frameContainerHeight = 0
        private set

    private var moveListener: MoveListener? = null
    private var touchListener: TouchListener? = null

    private var selectCallback: SelectedListener? = null
    private var lockedMini = false
    private var lockedFull = false

    private lateinit var rotateButton: ImageView
    private var pointA = Point(0, 0)
    private var pointB = Point(0, 0)

    constructor(context: Context) : super(context) {
        setupView()
    }

    private fun setupView() {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent and then added as a child, so the layout root's own layout
        // attributes are not applied.
        val inflatedLayout = inflater.inflate(R.layout.view_floating_text_layout, null, false)
        addView(inflatedLayout as ConstraintLayout)
        viewX = x
        viewY = y

        customTextView = inflatedLayout.findViewById(R.id.tv_custom) as CustomTextView
        rotateButton = inflatedLayout.findViewById(R.id.btn_rotate) as ImageView

        // Returning true on ACTION_DOWN keeps the following MOVE and UP events coming to this
        // button. For a press at (10,10) and a move to (20,20), atan2(10,10) gives 45, so rotation
        // becomes rotationAtPress + 45.
        rotateButton.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touchListener?.onRotateButtonTouched()
                pointA.x = event.x.toInt()
                pointA.y = event.y.toInt()
                rotationAtPress = rotationDegree
                return@setOnTouchListener true
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                pointB.x = event.x.toInt()
                pointB.y = event.y.toInt()
                rotationDegree = rotationAtPress + degreeBetweenPoints(pointA, pointB)
                rotation = rotationDegree
            } else if (event.action == MotionEvent.ACTION_UP) {
                touchListener?.onRotateButtonReleased()
            }
            false
        }

        hideTextEditTools()
    }

    private fun setRotateDegree(value: Float) {
        rotationDegree = value
        rotation = rotationDegree
    }

    fun hideTextEditTools() {
        rotateButton.visibility = View.INVISIBLE
    }

    fun displayTextEditTools() {
        rotateButton.visibility = View.VISIBLE
    }

    /**
     * Angle of the vector from A to B in degrees, in (-180, 180]. Screen y grows downward, so
     * positive angles turn clockwise on screen; equal points give 0.
     */
    private fun degreeBetweenPoints(pointA: Point, pointB: Point): Float {
        return Math.toDegrees(
            atan2((pointB.y - pointA.y).toDouble(), (pointB.x - pointA.x).toDouble())
        ).toFloat()
    }

    var textStyle: TextStyle?
        get() = floatingTextStyle
        set(value) {
            floatingTextStyle = value
        }

    var viewX: Float
        get() = x1
        set(value) {
            x1 = value
        }

    var viewY: Float
        get() = y1
        set(value) {
            y1 = value
        }

    var fontName: String?
        get() = floatingFontName
        set(value) {
            floatingFontName = value
        }

    /**
     * context!! throws if context is null. init runs after the bounds and listeners are stored, so
     * the drag handler sees them.
     */
    constructor(
        context: Context?,
        frameContainerWidth: Int,
        frameContainerHeight: Int,
        moveListener: MoveListener?,
        touchListener: TouchListener?
    ) : this(context!!) {
        this.frameContainerWidth = frameContainerWidth
        this.frameContainerHeight = frameContainerHeight
        this.moveListener = moveListener
        this.touchListener = touchListener

        init()
    }

    fun setOnSelectedListener(selectCallback: SelectedListener) {
        this.selectCallback = selectCallback
    }

    fun select() {
        // Throws if setOnSelectedListener has not been called; the drag handler's ACTION_DOWN does
        // the same.
        this.selectCallback!!.onSelected()
    }

    fun init() {
        customTextView.setOnTouchListener { _, event ->
            if (lockedFull) {
                return@setOnTouchListener true
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dX = x1 - event.rawX
                    dY = y1 - event.rawY
                    selectCallback!!.onSelected()

                    return@setOnTouchListener true
                }
                MotionEvent.ACTION_MOVE -> {
                    // A mini lock still lets ACTION_DOWN select the text but blocks moving it.
                    if (lockedMini)
                        return@setOnTouchListener true

                    finalX = event.rawX + dX
                    finalY = event.rawY + dY

                    // Clamps so the view stays inside the container. With a container 1000 wide
                    // and a view 200 wide, a target of 850 becomes 800 and -30 becomes 0. If the
                    // view is wider than the container, the upper check runs last and wins, so the
                    // result is negative.
                    if (finalX <= 0) {
                        finalX = 0f
                    }

                    if (finalY <= 0) {
                        finalY = 0f
                    }

                    if (finalX >= frameContainerWidth - width)
                        finalX = (frameContainerWidth - width).toFloat()

                    if (finalY >= frameContainerHeight - height)
                        finalY = (frameContainerHeight - height).toFloat()

                    // A zero-duration animation moves the view at once to the clamped point.
                    animate()
                        .x(finalX)
                        .y(finalY)
                        .setDuration(0)
                        .start()

                    x1 = finalX
                    y1 = finalY

                    // Listeners get the clamped position and the current width.
                    moveListener?.onMove(finalX, finalY, width)

                    return@setOnTouchListener true
                }
                else -> return@setOnTouchListener false
            }
        }

        textBackgroundPaint = Paint()

        if (textBackground != null)
            textBackgroundPaint?.color = textBackground!!.color

        if (textShadow != null) {
            // Keeps the shadow color's RGB but replaces its alpha with textShadow.alpha; color
            // 0xFF112233 with alpha 128 becomes 0x80112233.
            val alpha = textShadow!!.alpha
            val red = Color.red(textShadow!!.color)
            val green = Color.green(textShadow!!.color)
            val blue = Color.blue(textShadow!!.color)

            val color = Color.argb(alpha, red, green, blue)

            customTextView.setShadowLayer(
                textShadow!!.radius,
                textShadow!!.x,
                textShadow!!.y, color
            )
        }


        if (textBackground != null) {
            val color = textBackground!!.color

            // Replaces the color set a few lines above with the same RGB under the background's
            // own alpha.
            textBackgroundPaint!!.setColor(
                Color.argb(
                    textBackground!!.alpha,
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                )
            )

            // Padding widens the layout by width on the left and right and by height on the top
            // and bottom, so the rounded background extends past the text.
            setPadding(textBackground!!.width, textBackground!!.height, textBackground!!.width, textBackground!!.height)
            // measuredWidth may still be 0 here; onDraw resets the rect to the real size before
            // each draw.
            textBackgroundRect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            // ViewGroups skip onDraw by default; without this the background would never be
            // painted.
            setWillNotDraw(false)
        }

        if (textStroke != null) {

            val color = textStroke!!.color
            val strokeColor =
                Color.argb(
                    textStroke!!.alpha,
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color)
                )

            customTextView.setStrokeColor(strokeColor)
            customTextView.setStrokeWidth(textStroke!!.width)

        }

        // Every init hides the rotate button, including each run triggered by a style setter.
        hideTextEditTools()

        // Redraw for the new colors and remeasure for the new padding.
        invalidate()
        requestLayout()
    }

    fun setLockedFull(lockedFull: Boolean) {
        this.lockedFull = lockedFull
    }

    fun setLockedMini(lockedMini: Boolean) {
        this.lockedMini = lockedMini
    }

    fun isLockedMini(): Boolean {
        return lockedMini
    }

    override fun onDraw(canvas: Canvas) {
        if (textBackground != null) {
            // Drawn before super and before the children, so the text sits on top of the rounded
            // background sized to the current bounds.
            textBackgroundRect!!.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(
                textBackgroundRect!!,
                textBackground!!.corner,
                textBackground!!.corner,
                textBackgroundPaint!!
            )
        }

        super.onDraw(canvas)
    }

    /**
     * The move applies only if the whole view stays within [0, frameContainerWidth); otherwise the
     * move is dropped, not clamped. With width 200, container 1000, x 790 and value 20, 810 + 200
     * is not below 1000, so x stays. x1 is not updated here.
     */
    fun moveHorizontally(value: Float) {
        val newXPosition = x + value

        if ((newXPosition + width) < frameContainerWidth && newXPosition >= 0) {
            x = newXPosition
        }
    }

    /**
     * Same rule as moveHorizontally, applied on the vertical axis against frameContainerHeight.
     */
    fun moveVertically(value: Float) {
        val newYPosition = y + value

        if ((newYPosition + height) < frameContainerHeight && newYPosition >= 0) {
            y = newYPosition
        }
    }

    fun copy(): FloatingTextLayout {
        // The constructor already runs init once with no styles; the second init below applies the
        // styles copied in.
        val copy = FloatingTextLayout(context, frameContainerWidth, frameContainerHeight, moveListener, touchListener)

        copy.lockedFull = this.lockedFull
        copy.lockedMini = this.lockedMini

        copy.x1 = this.x1
        copy.y1 = this.y1
        copy.fontLanguage = this.fontLanguage
        // Paint and rect references are shared for the moment, but copy.init() below replaces the
        // paint, and the rect too when a background is set.
        copy.textBackgroundPaint = this.textBackgroundPaint
        copy.textBackgroundRect = this.textBackgroundRect
        copy.floatingTextSize = this.floatingTextSize
        copy.floatingFontName = this.floatingFontName
        copy.dX = this.dX
        copy.dY = this.dY
        copy.finalX = this.finalX
        copy.finalY = this.finalY
        copy.textBackground = this.textBackground
        copy.textShadow = this.textShadow
        copy.textStroke = this.textStroke
        copy.init()

        // Set after init, which does not read it.
        copy.floatingTextStyle = this.floatingTextStyle

        copy.frameContainerHeight = this.frameContainerHeight
        copy.frameContainerWidth = this.frameContainerWidth

        copy.attachedMenuUp = this.attachedMenuUp
        copy.attachedMoveControllerUp = this.attachedMoveControllerUp
        copy.selectCallback = this.selectCallback

        // Copies the rotation onto both rotationDegree and the view's rotation, so later rotate
        // gestures start from it.
        copy.setRotateDegree(this.rotationDegree)
        copy.customTextView.text = this.customTextView.text

        return copy
    }

    /**
     * The layout itself consumes no touches; dragging and rotating go only through the text view
     * and the rotate button.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    /**
     * Fired when the text is pressed and when select() is called.
     */
    interface SelectedListener {
        fun onSelected()
    }

}
