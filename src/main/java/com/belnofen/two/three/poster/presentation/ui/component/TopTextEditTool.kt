/*
 * Builds a small toolbar with duplicate and delete buttons that reports each click to a listener
 * assigned from outside. As a MoveListener it follows an anchor: onMove centres it over the
 * anchor's width and puts it just above the anchor's top edge.
 */
package com.belnofen.two.three.poster.presentation.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.callback.DeleteTextListener
import com.belnofen.two.three.poster.presentation.ui.callback.DuplicateTextListener
import com.belnofen.two.three.poster.presentation.ui.callback.MoveListener

class TopTextEditTool(context: Context) : ConstraintLayout(context), MoveListener {
    lateinit var layout: View
    private lateinit var removeButton: ImageView
    private lateinit var duplicateButton: ImageView
    /**
     * Both listeners may stay null, in which case a button click does nothing.
     */
    private var duplicateTextListener: DuplicateTextListener? = null
    private var deleteTextListener: DeleteTextListener? = null

    fun getDuplicateTextListener(): DuplicateTextListener? {
        return duplicateTextListener
    }

    fun setDuplicateTextListener(duplicateTextListener: DuplicateTextListener?) {
        this.duplicateTextListener = duplicateTextListener
    }

    fun getDeleteTextListener(): DeleteTextListener? {
        return deleteTextListener
    }

    fun setDeleteTextListener(deleteTextListener: DeleteTextListener?) {
        this.deleteTextListener = deleteTextListener
    }

    init {
        setupView()
    }

    @SuppressLint("InflateParams")
    private fun setupView() {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val layout = inflater.inflate(
            R.layout.view_top_text_edit_tools, null, false
        ) as ConstraintLayout
        // With a null parent, the XML root's layout attributes are ignored and addView applies
        // default layout params.
        this.addView(layout)
        duplicateButton = layout.findViewById(R.id.btn_duplicate_text)
        removeButton = layout.findViewById(R.id.btn_delete_text)
        duplicateButton.setOnClickListener { duplicateTextListener?.onDuplicateButtonClicked() }
        removeButton.setOnClickListener { deleteTextListener?.onDeleteButtonClicked() }
    }

    /**
     * The toolbar does not consume touches that reach it, so its parent gets them; the buttons
     * still handle their own clicks.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onMove(newX: Float, newY: Float, anchorWidth: Float) {
        // For newX 100, anchorWidth 200 and width 80, x becomes 100 + 100 - 40 = 160, so the
        // toolbar sits centred over the anchor.
        setX(newX + anchorWidth / 2 - width / 2)
        // The toolbar's bottom edge sits 8 pixels above newY.
        setY(newY - measuredHeight - 8f)
    }
}
