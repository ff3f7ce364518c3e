package com.ralterix.android.ad.core.template

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.utils.JumpRouter

/**
 * The house feed ad's template over its pictures: the "广告" badge, at the bottom end for
 * template 2 and at the top start for any other; a tap on it opens the landing target.
 */
class LocalFeedAdTemplate {
    /**
     * bind before inflate throws, because the badge is made only in inflate.
     */
    private lateinit var badge: TextView

    /**
     * layoutRes is only compared with 2 here, where it picks the badge's corner.
     */
    fun inflate(layoutInflater: LayoutInflater, layoutRes: Int): View {
        badge = TextView(layoutInflater.context).apply {
            text = "广告"
            setTextColor(Color.WHITE)
            // Alpha 0x66 is about 40% opaque black behind the badge text.
            setBackgroundColor(0x66000000)
            setPadding(8, 2, 8, 2)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                if (layoutRes == 2) Gravity.BOTTOM or Gravity.END else Gravity.TOP or Gravity.START
            )
        }
        // The badge itself is the returned view; no layout is inflated.
        return badge
    }

    fun bind(activity: Activity, bean: FeedBean) {
        // Null jump fields are passed as empty strings.
        badge.setOnClickListener { JumpRouter.jump(activity, bean.jump_type.orEmpty(), bean.jump_url.orEmpty()) }
    }
}
