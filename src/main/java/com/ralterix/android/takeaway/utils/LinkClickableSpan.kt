package com.ralterix.android.takeaway.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ralterix.android.takeaway.ui.SimpleBrowserActivity

/**
 * A coloured link without underline that opens url in the in-app browser, titled linkName.
 */
class LinkClickableSpan(
    private val url: String,
    private val linkColor: Int,
    private val linkName: String
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // This replaces the default link look with no underline and the given colour.
        ds.isUnderlineText = false
        ds.color = linkColor
    }

    override fun onClick(widget: View) {
        // The browser is started from the clicked view's context.
        SimpleBrowserActivity.start(widget.context, url, linkName)
    }
}
