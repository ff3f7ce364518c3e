package com.ralterix.android.takeaway.entity

import androidx.annotation.Keep
import java.io.Serializable
import adapter.MultiItem

/**
 * Serializable allows passing between screens; itemType comes from MultiItem and selects the list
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
) : MultiItem, Serializable
