// Stand-in for the shape views of com.allen.library (SuperTextView, JitPack only): plain views; ShapeTextView's shapeBuilder fills the background with a colour.
package com.allen.library.shape

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class ShapeBuilder {
    private var solidColor = Color.TRANSPARENT

    fun setShapeSolidColor(color: Int): ShapeBuilder = apply { solidColor = color }

    /** Fills the view's shape background (keeping its corners and stroke, if any) with the colour. */
    fun into(view: View) {
        val shape = view.background?.mutate() as? GradientDrawable ?: GradientDrawable()
        shape.setColor(solidColor)
        view.background = shape
    }
}

class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {
    var shapeBuilder: ShapeBuilder? = ShapeBuilder()
}

class ShapeLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)

/**
 * This is only a FrameLayout, not a ConstraintLayout as in the library, so constraints are
 * ignored.
 */
class ShapeConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
