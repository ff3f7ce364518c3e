// Stand-in for youth Banner (com.youth.banner; the .aar needs recyclerview, viewpager2 and its own R): page indicators,
// one mark per page, the current one opaque.
package com.youth.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

interface Indicator {
    val indicatorView: View

    fun onPageChanged(count: Int, position: Int)
}

abstract class BaseIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs), Indicator {
    private var count = 0
    private var position = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val size = 6 * resources.displayMetrics.density

    override val indicatorView: View get() = this

    override fun onPageChanged(count: Int, position: Int) {
        this.count = count
        this.position = position
        requestLayout()
        invalidate()
    }

    /** Draws one mark whose left edge is at left. */
    protected abstract fun drawMark(canvas: Canvas, left: Float, paint: Paint)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize((count * size * 3).toInt(), widthMeasureSpec), resolveSize(size.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until count) {
            // Both colours and the 6 dp mark size are fixed here. The library's indicators instead
            // read them from an IndicatorConfig, which Banner's setters can change.
            paint.color = if (i == position) Color.WHITE else 0x88FFFFFF.toInt()
            drawMark(canvas, i * size * 3 + size, paint)
        }
    }
}

class CircleIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseIndicator(context, attrs) {
    override fun drawMark(canvas: Canvas, left: Float, paint: Paint) = canvas.drawCircle(left + size / 2, size / 2, size / 2, paint)
}

class RectangleIndicator(context: Context) : BaseIndicator(context, null) {
    override fun drawMark(canvas: Canvas, left: Float, paint: Paint) = canvas.drawRect(left - size / 2, 0f, left + size * 1.5f, size, paint)
}
