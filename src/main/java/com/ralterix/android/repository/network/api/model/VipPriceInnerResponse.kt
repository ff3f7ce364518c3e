/*
 * One VIP price option; @Keep stops code shrinking from removing the class.
 */
package com.ralterix.android.repository.network.api.model

import androidx.annotation.Keep

/**
 * Every property is non-null and has no default, so all twelve values are needed to construct one.
 */
@Keep
data class VipPriceInnerResponse(
    val amount: String,
    val cross_amount: String,
    val id: Int,
    val intro: String,
    val is_recommend: Int,
    val is_renew: Int,
    val other_config: String,
    val pay_remain: Int,
    val pay_remain_unit: String,
    val pay_type: Int,
    val renew_rules: String,
    val title: String
)
