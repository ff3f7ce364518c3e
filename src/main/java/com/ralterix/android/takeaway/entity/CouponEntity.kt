package com.ralterix.android.takeaway.entity

import androidx.annotation.Keep
import java.io.Serializable
import adapter.MultiItem

/**
 * Keep stops shrinking from renaming fields; Serializable lets instances pass through Intents or
 * Bundles.
 */
@Keep
data class CouponEntity(
    override val itemType: Int,
    val id: Int,
    val title: String,
    val amount: String,
    val fakeAmount: String,
    val isHot: Boolean,
    val cover: String,
    val info: String,
    val isRecommend: Int,
) : MultiItem, Serializable
