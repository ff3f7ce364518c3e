// Stand-in for the span DSL me.gujun.android.span (not served): a SpannableStringBuilder built by nesting, with click spans.
package me.gujun.android.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

fun span(init: Span.() -> Unit): Span = Span().apply(init)

class Span : SpannableStringBuilder() {
    var onClick: (() -> Unit)? = null

    /** Appends [text] as a child span; a child's onClick makes its range clickable. */
    fun span(text: CharSequence = "", init: Span.() -> Unit = {}): Span {
        val child = Span().apply {
            append(text)
            init()
        }
        val start = length
        append(child)
        child.onClick?.let { click ->
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = click()
            }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return child
    }
}
