package com.ralterix.android.takeaway.utils

import android.os.Handler
import android.os.Looper
import com.allen.library.shape.ShapeTextView
import com.ralterix.android.takeaway.extensions.AppFlags
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * 倒计时任务
 * @param counter 倒计时秒数
 * @param confirmView 确认按钮
 * @param cancelView 取消按钮
 * @param timer 定时器
 * @param firstColor 第一按钮颜色
 * @param firstShape 第一按钮背景
 * @param secondColor 第二按钮颜色
 * @param secondShape 第二按钮背景
 */
class CountdownTask(
    val counter: Ref.IntRef,
    val confirmView: ShapeTextView?,
    val cancelView: ShapeTextView?,
    val timer: Timer,
    val firstColor: Int,
    val firstShape: Int,
    val secondColor: Int,
    val secondShape: Int
) : TimerTask() {
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 运行
     */
    override fun run() {
        // The Timer runs this on its own thread, so the count and the views change on the main
        // thread.
        mainHandler.post {
            // The decrement happens before the label update, so starting at 10 the first run
            // shows 9s.
            counter.element--
            confirmView?.text = "注销(${counter.element}s)"
            // Only the exact value 0 restyles and stops; the task cancels itself here, so the
            // counter never goes below zero through this path.
            if (counter.element == 0) {
                // When theme colors are enabled the cancel button keeps the styling it was given
                // when the dialog was built.
                cancelView?.let {
                    if (!AppFlags.isThemeColorEnabled()) {
                        it.setTextColor(firstColor)
                        it.shapeBuilder?.let { builder -> builder.setShapeSolidColor(firstShape).into(it) }
                    }
                }
                confirmView?.let {
                    it.text = "注销"
                    it.setTextColor(secondColor)
                    it.shapeBuilder?.let { builder -> builder.setShapeSolidColor(secondShape).into(it) }
                }
                // Both the task and its Timer thread are cancelled, so no further ticks run after
                // the final restyle.
                cancel()
                // The same task is also cancelled from the dialog's dismiss listener; cancelling an
                // already cancelled Timer or TimerTask has no effect.
                timer.cancel()
            }
        }
    }
}
