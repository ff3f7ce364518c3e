package v4

import android.os.SystemClock
import android.view.View

/**
 * The one click-debounce engine: a click within debounceTime of the last accepted one is dropped.
 */
object ClickDebouncer {
    fun create(debounceTime: Long, onClick: (View) -> Unit): View.OnClickListener {
        // Each listener keeps its own time. 0 means the first click always passes, and
        // elapsedRealtime is unaffected by wall-clock changes.
        var lastClickTime = 0L
        return View.OnClickListener { view ->
            val now = SystemClock.elapsedRealtime()
            if (lastClickTime == 0L || now - lastClickTime >= debounceTime) {
                lastClickTime = now
                onClick(view)
            }
        }
    }
}
