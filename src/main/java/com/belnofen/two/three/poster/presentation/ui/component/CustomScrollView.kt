/*
 * A ScrollView that never intercepts its children's touch events and never consumes touches
 * itself, so finger drags do not scroll it.
 */
package com.belnofen.two.three.poster.presentation.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class CustomScrollView : ScrollView {

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Returning false here, even for ACTION_DOWN, means this view takes no part in the rest of the
     * gesture.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

}
