/*
 * Pads the top of a FrameLayout by the system status_bar_height dimension. In layout preview it
 * pads by a fixed 44dp instead.
 */
package com.ralterix.android.takeaway.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

/**
 * 为状态栏留出高度
 */
@SuppressLint("DiscouragedApi", "InternalInsetResource")
class StatusBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    init {
        if (isInEditMode) {
            val minHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 44f, context.resources.displayMetrics
            )
            // toInt truncates the float. For example, at density 2.75, 44dp gives 121px.
            setPadding(0, minHeight.toInt(), 0, 0)
        } else {
            //获取status_bar_height资源的ID
            val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
            //根据资源ID获取响应的尺寸值
            var statusBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId)
            // If getIdentifier returns 0, the call above throws Resources.NotFoundException before
            // this clamp runs.
            statusBarHeight = statusBarHeight.coerceAtLeast(0)
            setPadding(0, statusBarHeight, 0, 0)
        }
    }
}
