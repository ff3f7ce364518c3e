/*
 * Spans the whole string with the given ClickableSpan; exclusive bounds keep text inserted at
 * either edge outside the span.
 */
package span

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan

object LinkSpanBuilder {
    /**
     * The whole text carries the span.
     */
    fun build(text: String, clickableSpan: ClickableSpan): CharSequence =
        SpannableString(text).apply { setSpan(clickableSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
