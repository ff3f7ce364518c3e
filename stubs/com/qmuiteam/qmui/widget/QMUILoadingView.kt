// Stand-in for QMUI's QMUILoadingView (the qmui .aar needs appcompat and its own R, absent here): an indeterminate spinner.
package com.qmuiteam.qmui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class QMUILoadingView(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)
