package com.melvitia.smartyc.corelib.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lijieandroid.corelib.number.dpToPx

/**
 * Leaves a small even gap around each cell of a grid.
 */
class GridItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = dpToPx(4f).toInt()
        outRect.set(gap, gap, gap, gap)
    }
}
