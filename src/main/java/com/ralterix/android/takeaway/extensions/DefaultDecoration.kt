/*
 * Adds even spacing around RecyclerView items, either down a list or across and down a grid.
 * setDivider fixes the spacing size, and getItemOffsets works out each item's row and column from
 * the GridLayoutManager's span lookup.
 */
package com.ralterix.android.takeaway.extensions

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

enum class DividerOrientation {
    VERTICAL,
    GRID
}

/**
 * Spacing between the items of a list (VERTICAL: between rows) or a grid (GRID: between rows and
 * columns); startVisible/endVisible add the same spacing before the first and after the last ones.
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.VERTICAL
    var startVisible = false
    var endVisible = false
    private var size = 0

    /**
     * With dp true, width is converted with the context's display density; otherwise it is taken
     * as pixels.
     */
    fun setDivider(width: Int, dp: Boolean) {
        size = if (dp) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), context.resources.displayMetrics).toInt() else width
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // A view being removed has no adapter position (-1) and gets no offsets.
        if (position < 0) return
        val grid = parent.layoutManager as? GridLayoutManager
        // Columns count only in GRID mode with a GridLayoutManager; in every other case each item
        // is treated as its own row.
        val spanCount = if (orientation == DividerOrientation.GRID && grid != null) grid.spanCount else 1
        val lookup = grid?.spanSizeLookup
        // The row is the number of items from 0 to p that start a row, minus one. With 3 spans of
        // size 1, position 4 counts positions 0 and 3, which gives row 1.
        val row = { p: Int -> if (lookup == null || spanCount == 1) p else (0..p).count { lookup.getSpanIndex(it, spanCount) == 0 } - 1 }
        outRect.top = if (row(position) == 0 && startVisible) size else 0
        // Only the last row loses its bottom spacing, and only when endVisible is false.
        outRect.bottom = if (row(position) == row(count - 1) && !endVisible) 0 else size
        if (spanCount > 1 && lookup != null) {
            val column = lookup.getSpanIndex(position, spanCount)
            val end = column + lookup.getSpanSize(position).coerceAtMost(spanCount)
            // Splits each gap between neighbouring columns so they add up to size. With size 30
            // and 3 columns, and both flags false, the left/right offsets are 0/20, 10/10 and
            // 20/0, so each gap is 20+10=30.
            outRect.left = if (startVisible) size - column * size / spanCount else column * size / spanCount
            outRect.right = if (endVisible) end * size / spanCount else size - end * size / spanCount
        }
    }
}
