package com.belnofen.two.three.poster.presentation.ui.component

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Keeps the last item (the summary) at the bottom of the list when the items don't fill it
class StickySummaryDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = state.itemCount
        if (parent.getChildAdapterPosition(view) != itemCount - 1) {
            return
        }
        if (view.height == 0 && state.didStructureChange()) {
            // Not measured yet: lay it out off screen once, then place it when the sizes are known
            outRect.set(0, parent.height, 0, 0)
            view.post { parent.invalidateItemDecorations() }
            return
        }
        var itemsHeight = view.height
        for (i in 0 until minOf(parent.childCount, itemCount)) {
            val child = parent.getChildAt(i)
            if (child != view) {
                itemsHeight += child.height
            }
        }
        outRect.set(0, maxOf(parent.height - itemsHeight, 0), 0, 0)
    }
}
