/*
 * Plays a house reward from a serializable VideoBean, where the reward is granted by elapsed time
 * alone. A CountDownTimer over the bean's duration sets the flag that onDestroy reads. Show,
 * reward outcome and close all go to RewardCallbackDispatcher, in that order.
 */
package com.ralterix.android.ad.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.ralterix.android.ad.core.reward.LocalRewardAd
import com.ralterix.android.ad.core.reward.RewardCallbackDispatcher
import com.ralterix.android.ad.repository.model.VideoBean

/**
 * A house reward video: its picture with a countdown of the video's duration. Closed after the
 * countdown, the reward is granted; closed before, it is not (onRewardError(0)).
 */
class LocalRewardActivity : Activity() {
    private lateinit var ad: LocalRewardAd
    /**
     * Set only by the timer's onFinish; its value when the screen is destroyed decides the
     * outcome.
     */
    private var rewarded = false
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bean = intent.getSerializableExtra(EXTRA_BEAN) as VideoBean
        ad = LocalRewardAd(bean)
        val countdown = TextView(this).apply {
            setTextColor(Color.WHITE)
            setPadding(32, 32, 32, 32)
        }
        setContentView(FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            addView(picture(bean.img_url))
            addView(countdown, wrapContent(Gravity.TOP or Gravity.START))
            addView(closeButton(), wrapContent(Gravity.TOP or Gravity.END))
        })
        // Duration is in seconds: 15 becomes 15000 ms, ticking each second. A duration of 0
        // finishes at once, so closing the screen then counts as rewarded.
        timer = object : CountDownTimer(bean.duration * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up so the label never shows 0 while time remains: 14,200 ms left gives
                // (14200+999)/1000 = 15.
                countdown.text = "${(millisUntilFinished + 999) / 1000} 秒后可获得奖励"
            }

            override fun onFinish() {
                rewarded = true
                countdown.text = "已获得奖励"
            }
        }.start()
        RewardCallbackDispatcher.onShow(ad, 0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled first so onFinish cannot set the flag or touch the views after destroy.
        timer?.cancel()
        if (rewarded) RewardCallbackDispatcher.onReward() else RewardCallbackDispatcher.onRewardError(0)
        RewardCallbackDispatcher.onClose(ad)
    }

    companion object {
        private const val EXTRA_BEAN = "bean"

        fun launch(activity: Activity, bean: VideoBean) {
            activity.startActivity(Intent(activity, LocalRewardActivity::class.java).putExtra(EXTRA_BEAN, bean))
        }
    }
}
