/*
 * Shows a floating view with the business id near the top-end corner of each activity's content
 * area, driven by activity lifecycle callbacks. On resume it attaches the view using the cached
 * id. If the id is still empty when an activity is created, it collects the id flow in the SDK
 * scope and attaches the view on each emission. Those collect jobs are stored per activity so they
 * can be cancelled on destroy.
 */
package com.ralterix.android.ad.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.utils.AdLog
import com.ralterix.android.ad.utils.ScreenUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * bid悬浮
 *
 */
class BidFloatManager : Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by activity instance; only activities created while the id was empty get an entry.
     */
    private val collectJobs = HashMap<Activity, Job>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // When the id is already known, nothing is collected here, because the resume callback
        // attaches the view.
        if (AdConfigCache.businessId.isEmpty()) {
            AdLog.log("CJAdSdk", "businessId is empty , start to observe flow.")
            collectJobs[activity] = AdSdk.coroutineScope().launch {
                // Each emitted value attempts an attach; empty values return early inside
                // attachBidView.
                AdConfigCache.businessIdFlow.collect {
                    attachBidView(activity, it)
                }
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        // Runs on every resume, but the existing-view check keeps repeated resumes from stacking
        // views.
        attachBidView(activity, AdConfigCache.businessId)
    }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    /**
     * Cancels the destroyed activity's own job; the jobs of the other activities go on.
     */
    override fun onActivityDestroyed(activity: Activity) {
        collectJobs.remove(activity)?.let {
            AdLog.log("CJAdSdk", "cancel businessId collect.")
            it.cancel()
        }
    }

    companion object {
        /**
         * In the companion object, so it can be called without a manager instance.
         */
        fun attachBidView(activity: Activity, businessId: String, forceRefresh: Boolean = false) {

            if (businessId.isEmpty()) {
                return
            }

            // 获取当前Activity的内容视图
            val contentParent = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)
            // 检查是否已添加
            val existingView = contentParent.findViewById<View>(R.id.k)
            // Without forceRefresh, a view already found under the content area leaves the page
            // unchanged.
            if (existingView == null || forceRefresh) {
                // 加载布局文件
                val bidView = LayoutInflater.from(activity).inflate(
                    R.layout.g, null
                )
                bidView.findViewById<TextView>(R.id.k).text = businessId
                // 设置布局参数（置于右上角）
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // With no vertical gravity given, FrameLayout places the view at the top, so
                    // this yields the top-end corner.
                    gravity = Gravity.END
                    val finalTopMargin = ScreenUtils.getStatusBarHeight(activity)

                    // If the status bar height is 0, for example, the margin falls back to 30 dp
                    // converted to pixels.
                    topMargin = if (finalTopMargin > 0) finalTopMargin else ScreenUtils.dpToPx(30)
                    rightMargin = ScreenUtils.dpToPx(10)
                }
                // 添加到页面中
                contentParent.addView(bidView, layoutParams)
            }
        }

        fun removeBidView(activity: Activity) {
            // 获取当前Activity的内容视图
            val rootView = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)
            // 检查是否已添加
            val existingView = rootView.findViewById<TextView>(R.id.k)?:return
            rootView.removeView(existingView)
        }
    }
}
