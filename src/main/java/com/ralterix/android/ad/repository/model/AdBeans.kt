package com.ralterix.android.ad.repository.model

import java.io.Serializable

/** A house feed ad: background and ad picture, the template (layoutRes) and the landing target. */
data class FeedBean(
    val topUrl: String?,
    val url: String?,
    val layoutRes: Int,
    val jump_type: String?,
    val jump_url: String?
)

/** A house interstitial. */
data class InsertBean(val img_url: String?, val jump_type: String?, val jump_url: String?) : Serializable

/** A house reward video: its picture, shown for duration seconds before the reward. */
data class VideoBean(val img_url: String?, val duration: Int, val jump_type: String?, val jump_url: String?) : Serializable

/** A house splash: three pictures, the shake that opens it (force, angle) and the landing target. */
data class SplashBean(
    val img1_url: String?,
    val img2_url: String?,
    val img3_url: String?,
    val isShakeEnabled: Boolean,
    val trigger: Int,
    val angle: Int,
    val jump_type: String?,
    val jump_url: String?
)
