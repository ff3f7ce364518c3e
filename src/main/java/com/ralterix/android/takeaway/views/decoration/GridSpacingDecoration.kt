package com.ralterix.android.takeaway.views.decoration

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    context: Context,
    private val spanCount: Int,
    // 水平间距
    horizontalSpacing: Int,
    // 垂直间距
    verticalSpacing: Int,
    // 左边距
    paddingLeftSpacing: Int,
    //  右边距
    paddingRightSpacing: Int,
    // 上边距
    paddingTopSpacing: Int,
    // 下边距
    paddingBottomSpacing: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Converted once at construction, and toInt truncates. For example, 5dp at density 2.625 gives
     * 13.125, which becomes 13px.
     */
    private val horizontalSpacing = dpToPx(context, horizontalSpacing)
    private val verticalSpacing = dpToPx(context, verticalSpacing)
    private val edgeLeft = dpToPx(context, paddingLeftSpacing)
    private val edgeRight = dpToPx(context, paddingRightSpacing)
    private val edgeTop = dpToPx(context, paddingTopSpacing)
    private val edgeBottom = dpToPx(context, paddingBottomSpacing)

    private fun dpToPx(context: Context, dp: Int): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        if (layoutManager !is GridLayoutManager) {
            // If not a GridLayoutManager, no spacing is applied
            return
        }

        // Rows are the lookup's span groups, so full-span items count as rows of their own. With 7
        // one-span items and 3 spans, the last item 6 is in row 2 of 3 and gets edgeBottom.
        val itemPosition = parent.getChildAdapterPosition(view)
        // 获取当前项占据的列数 (span size)
        val spanSize = layoutManager.spanSizeLookup.getSpanSize(itemPosition)
        // 获取当前项所在的列索引 (0 <= spanIndex < spanCount)
        val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(itemPosition, spanCount)
        // 获取总项目数
        val itemCount = parent.adapter?.itemCount ?: 0

        // Full-span items get the whole verticalSpacing above and below and ignore edgeTop and
        // edgeBottom.
        if (spanSize == spanCount) {
            // 当前项占据了所有列 (例如，标题项)
            // 应用左右边距，顶部和底部使用垂直间距
            outRect.left = edgeLeft
            outRect.right = edgeRight
            outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
        } else {
            // 当前项未占满所有列

            // 计算当前项的行索引
            val itemRow = layoutManager.spanSizeLookup.getSpanGroupIndex(itemPosition, spanCount)

            // 计算总行数
            val totalRows = layoutManager.spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount) + 1

            // 设置水平间距
            // 首列左侧使用 edgeLeft，末列右侧使用 edgeRight；其余留出一半的水平间距
            outRect.left = if (spanIndex == 0) edgeLeft else horizontalSpacing / 2
            // Inner edges take half each, so two neighbours add up to the full gap. With spacing
            // 10px, a middle column gets 5px per side. An odd spacing loses a pixel: 11 / 2 is 5.
            outRect.right = if (spanIndex == spanCount - 1) edgeRight else horizontalSpacing / 2

            // 设置垂直间距
            // 顶部间距: 如果是第一行，则使用 edgeTop；否则使用 verticalSpacing 的一半
            outRect.top = if (itemRow == 0) edgeTop else verticalSpacing / 2
            // 底部间距: 如果是最后一行，则使用 edgeBottom；否则使用 verticalSpacing 的一半
            outRect.bottom = if (itemRow == totalRows - 1) edgeBottom else verticalSpacing / 2
        }
    }
}
