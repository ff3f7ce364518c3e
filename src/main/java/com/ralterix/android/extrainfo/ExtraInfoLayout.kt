package com.ralterix.android.extrainfo

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The filing rows of the About page, one text row per item; a tap hands the item to the callback.
 */
class ExtraInfoLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun bindItems(list: List<ExtraMode>, onItemClicked: (ExtraMode) -> Unit) {
        // Clears earlier rows, so a second call replaces the list rather than appending.
        removeAllViews()
        list.forEach { item ->
            addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                // Raw pixels, not dp, so the row height varies with screen density.
                setPadding(0, 16, 0, 16)
                setTextColor(0xFF666666.toInt())
                setOnClickListener { onItemClicked(item) }
            })
        }
    }
}
