package com.ralterix.android.takeaway.entity

import androidx.annotation.Keep
import java.io.Serializable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Serializable allows passing between screens; itemType comes from MultiItemEntity and selects the list
 * row layout.
 */
@Keep
data class CouponOrderEntity(
    override val itemType: Int,
    val id: Int,
    val title: String,
    val amount: String,
    val mobile: String,
    val timestamp: Long,
) : MultiItemEntity, Serializable
