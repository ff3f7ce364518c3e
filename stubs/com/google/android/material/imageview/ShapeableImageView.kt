// Stand-in for material's ShapeableImageView (the material .aar needs appcompat and its own R, absent here): a plain ImageView.
package com.google.android.material.imageview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Shape attributes such as shapeAppearance are ignored here, whereas material's view clips the
 * image to that shape.
 */
open class ShapeableImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs)
