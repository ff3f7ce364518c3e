/*
 * Coupon data for a multi-type list: itemType chooses the row layout, and Serializable lets one
 * instance travel between screens.
 */
package com.ralterix.android.takeaway.entity

import androidx.annotation.Keep
import java.io.Serializable
import com.chad.library.adapter.base.entity.MultiItemEntity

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
) : MultiItemEntity, Serializable
