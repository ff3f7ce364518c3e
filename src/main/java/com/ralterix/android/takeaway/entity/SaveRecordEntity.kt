/*
 * All fields have defaults; only isEditing is var and can change later.
 */
package com.ralterix.android.takeaway.entity

import androidx.annotation.Keep

@Keep
data class SaveRecordEntity(
    val createTime: Long = 0,
    val amount: Double = 0.0,
    val recordTime: Long = 0,
    val name: String = "",
    var isEditing: Boolean = false
)
