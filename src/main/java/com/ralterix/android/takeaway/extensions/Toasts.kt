package com.ralterix.android.takeaway.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 轻量级Toast, 显示文字
 */
fun Fragment.showToast(
    sequence: CharSequence?,
    iconType: Int = QMUITipDialog.Builder.ICON_TYPE_NOTHING,
    dismissDelay: Long = 1500L,
    onDismiss: (() -> Unit)? = null
) = requireActivity().showToast(sequence, iconType, dismissDelay, onDismiss)


/**
 * 轻量级Toast, 显示文字
 */
fun FragmentActivity.showToast(
    sequence: CharSequence?,
    iconType: Int = QMUITipDialog.Builder.ICON_TYPE_NOTHING,
    dismissDelay: Long = 1500L,
    onDismiss: (() -> Unit)? = null
) {
    // A null sequence shows nothing, and onDismiss never runs.
    sequence?.let {
        QMUITipDialog.Builder(this)
            .setIconType(iconType)
            .setTipWord(it)
            .create(false)
            .apply {
                show()
                // Fires on the timed dismiss and on any earlier dismiss.
                setOnDismissListener {
                    onDismiss?.invoke()
                }
                // Tied to the activity's lifecycleScope, so if the activity is destroyed before
                // the delay ends, the coroutine is cancelled and dismisses the tip at once.
                this@showToast.lifecycleScope.launch {
                    try {
                        delay(dismissDelay)  // 毫秒
                    } finally {
                        this@apply.dismiss()
                    }
                }
            }
    }
}
