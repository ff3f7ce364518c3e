/*
 * Helpers for a RecyclerView's item decorations and animator: they add a configured
 * DefaultDecoration, turn off change animations for item updates, and remove all decorations.
 */
package com.ralterix.android.takeaway.extensions

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * 添加默认的分隔线
 */
inline fun RecyclerView.applyDecoration(block: DefaultDecoration.() -> Unit) =
    apply { val decoration = DefaultDecoration(this.context); block(decoration); addItemDecoration(decoration) }

fun RecyclerView.disableChangeAnimation() {
    (itemAnimator as? SimpleItemAnimator)?.run {
        supportsChangeAnimations = false
    }
}

fun RecyclerView.clearItemDecorations() {
    // Index 0 is removed each time because the remaining indices shift down after every removal.
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}
