package com.belnofen.two.three.poster.presentation.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.belnofen.two.three.poster.R

class IndicatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorLayout)
        setIndicatorCount(typedArray.getInt(R.styleable.IndicatorLayout_indicatorCount, 0))
        typedArray.recycle()
    }

    fun setIndicatorCount(count: Int) {
        removeAllViews()
        val margin = resources.getDimensionPixelSize(R.dimen.indicator_margin)
        repeat(count) {
            val indicator = ImageView(context)
            indicator.setImageResource(R.drawable.indicator_unselected)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.setMargins(margin, 0, margin, 0)
            addView(indicator, params)
        }
    }

    fun selectCurrentPosition(position: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(
                if (i == position) R.drawable.indicator_selected else R.drawable.indicator_unselected
            )
        }
    }
}
