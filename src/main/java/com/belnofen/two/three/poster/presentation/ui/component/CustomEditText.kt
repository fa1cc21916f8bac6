/*
 * An EditText that can paint an outline stroke behind its text and can show the text as justified
 * lines that it draws itself. init reads the stroke settings, and onDraw runs an optional stroke
 * pass before the normal or justified fill pass. justify() splits the current text into
 * space-padded lines cached in lineList, and that cache is only rebuilt when justify,
 * checkJustifyMode or submitNewText runs. prepareTextForEditing swaps justification for plain left
 * or right gravity and remembers it, and submitNewText restores it afterwards.
 */
package com.belnofen.two.three.poster.presentation.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.base.App
import com.belnofen.two.three.poster.presentation.util.Utility
import java.io.Serializable

open class CustomEditText : EditText, Serializable {

    var isJustified: Boolean = false
    private var isRTL: Boolean = false
    /**
     * True only while onDraw swaps text colors, so the invalidate calls those swaps cause are
     * dropped instead of scheduling another draw.
     */
    private var isDrawing = false
    private var strokeColor: Int = 0
    private var strokeWidth = DEFAULT_STROKE_WIDTH.toFloat()

    /**
     * Lines produced by the last justification pass, and the only text drawn in justified mode, so
     * edits stay invisible there until the list is rebuilt.
     */
    private var lineList: MutableList<String> = mutableListOf()

    /**
     * View width minus horizontal padding, captured at each justification and used both for line
     * breaking and for the right-to-left offset.
     */
    private var textAreaWidth = 0

    //region Justification related flags
    private var wasJustifiedBeforeEditing = false
    //endregion

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Without attributes the stroke takes the current text color and width 0, which leaves the
     * stroke pass in onDraw switched off.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        typeface = App.getInstance().font
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokedTextAttrs)
            strokeColor = typedArray.getColor(R.styleable.StrokedTextAttrs_textStrokeColor, currentTextColor)
            strokeWidth = typedArray.getFloat(R.styleable.StrokedTextAttrs_textStrokeWidth, DEFAULT_STROKE_WIDTH.toFloat())
            typedArray.recycle()
        } else {
            strokeColor = currentTextColor
            strokeWidth = DEFAULT_STROKE_WIDTH.toFloat()
        }
        setStrokeWidth(strokeWidth)
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        invalidate()
    }

    /**
     * Skipping here keeps onDraw's own setTextColor calls from triggering an endless redraw cycle.
     */
    override fun invalidate() {
        if (isDrawing) {
            return
        }
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0) {
            isDrawing = true
            val paint = paint
            paint.style = Paint.Style.FILL
            val textColor = currentTextColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.isAntiAlias = true
            paint.strokeJoin = Paint.Join.ROUND
            // Drawing once in STROKE style with the stroke color gives the outline; the text color
            // is restored so the later fill pass uses the real color.
            setTextColor(strokeColor)
            if (!isJustified) super.onDraw(canvas)
            setTextColor(textColor)
            paint.style = Paint.Style.FILL
            isDrawing = false
        }
        if (isJustified) {
            // y starts at half the top padding (integer division) and grows by lineHeight before
            // each line, e.g. paddingTop 10 and lineHeight 40 put the first line at 44.5.
            var basePositionY = (paddingTop / 2) - 0.5f
            var basePositionX = paddingLeft.toFloat() - 0.5f
            lineList.forEachIndexed { index, _ ->
                basePositionY += lineHeight
                if (isRTL && index == lineList.size - 1) {
                    basePositionX += (textAreaWidth - paint.measureText(lineList[index]))
                }
                canvas.drawText(lineList[index], basePositionX, basePositionY, paint)
            }
        } else {
            super.onDraw(canvas)
        }
    }

    fun submitNewText() {
        prepareTextForDisplay()
    }

    private fun justifyText() {
        textAreaWidth = width - (paddingLeft + paddingRight)
        lineList.clear()
        lineList = divideOriginalTextToStringLineList(text.toString())
        invalidate()
        requestLayout()
    }

    private fun divideOriginalTextToStringLineList(originalText: String): MutableList<String> {
        val result: MutableList<String> = mutableListOf()
        var currentString = ""
        // Trailing empty paragraphs are dropped, while an empty one in the middle still yields an
        // empty line.
        originalText.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray().forEach {
            val words = it.split(" ").dropLastWhile { string -> string.isEmpty() }.toTypedArray()
            if (words.isEmpty()) result.add("")
            var index = 0
            while (index < words.size) {
                val word = words[index]
                // Each word is measured together with its trailing space, so a line fits only if
                // that space fits too.
                currentString += "$word "
                val textWidth = paint.measureText(currentString)
                when {
                    textAreaWidth.toFloat() == textWidth -> {
                        // The text line fills the text area width exactly
                        result.add(currentString)
                        currentString = ""
                        index++
                    }
                    textAreaWidth < textWidth -> { // Switch to a new string
                        // Removes the word and its space again, e.g. "aa bb " with word "bb"
                        // becomes "aa ".
                        currentString = currentString.substring(0, currentString.length - word.length - 1)
                        // A lone word wider than the area is emitted as is and index advances, so
                        // the loop cannot stall on it.
                        if (currentString.trim { char -> char <= ' ' }.isEmpty()) { // A word wider than the text area takes a line of its own
                            result.add(word)
                            index++
                        } else {
                            // index is not advanced, so the word that overflowed starts the next
                            // line.
                            result.add(justifyTextLine(paint, currentString.trim { char -> char <= ' ' }, textAreaWidth))
                            // The current word is processed again at the start of the next line
                            currentString = ""
                        }
                    }
                    else -> {
                        // A paragraph's last line is added unpadded, keeping its trailing space.
                        if (index == words.size - 1) { // at the last word of a line without exceeding the text area width
                            result.add(currentString)
                            currentString = ""
                        }
                        index++
                    }
                }
            }
        }
        return result
    }

    /**
     * Doubles one space per pass until the measured width reaches the area. Each search starts two
     * characters past the last insert and wraps to the first space at the end, so for "a b c" the
     * space at 3 doubles first, then the one at 1. A string with no inner space comes back
     * unchanged.
     */
    private fun justifyTextLine(textPaint: TextPaint, lineString: String, textAreaWidth: Int): String {
        var justifiedString = lineString
        var spacePosition = 0
        while (textPaint.measureText(justifiedString) < textAreaWidth && textPaint.measureText(justifiedString) > 0) {
            spacePosition = justifiedString.indexOf(" ", spacePosition + 2)

            if (spacePosition == -1) {
                spacePosition = justifiedString.indexOf(" ", 1)
                if (spacePosition == -1) {
                    return justifiedString
                }
            }
            val before = justifiedString.substring(0, spacePosition)
            val after = justifiedString.substring(spacePosition + 1, justifiedString.length)
            justifiedString = "$before  $after"
        }
        return justifiedString
    }

    /**
     * Sets the text and rebuilds the line cache when justified.
     */
    private fun setTextAndJustify(text: String) {
        super.setText(text)
        if (isJustified) {
            justifyText()
        }
    }

    /**
     * Clearing isJustified hands drawing back to EditText, and lineList keeps its old lines.
     */
    fun alignLeft() {
        gravity = Gravity.LEFT
        isJustified = false
    }

    fun alignRight() {
        gravity = Gravity.RIGHT
        isJustified = false
    }

    fun alignCenter() {
        gravity = Gravity.CENTER
        isJustified = false
    }

    fun justify() {
        gravity = Gravity.NO_GRAVITY
        // Direction comes from Utility.isCharacterPersian on the whole current text and only
        // affects the last-line offset.
        isRTL = Utility.isCharacterPersian(text.toString())
        isJustified = true
        justifyText()
    }

    /**
     * Justified text is swapped for gravity matching its direction, so plain EditText drawing
     * takes over while editing.
     */
    fun prepareTextForEditing() {
        if (isJustified) {
            wasJustifiedBeforeEditing = true
            if (isRTL) {
                alignRight()
            } else {
                alignLeft()
            }
        }
    }

    /**
     * Re-justifies only if prepareTextForEditing had switched justification off.
     */
    private fun prepareTextForDisplay() {
        if (wasJustifiedBeforeEditing) {
            wasJustifiedBeforeEditing = false
            justify()
        }
    }

    /**
     * Re-measures width and rebuilds lines from the current text.
     */
    fun checkJustifyMode() {
        if (isJustified) {
            justify()
        }
    }

    companion object {
        /**
         * A width of 0 disables the stroke pass unless attributes or setStrokeWidth give a
         * positive value.
         */
        private const val DEFAULT_STROKE_WIDTH = 0
    }

}
