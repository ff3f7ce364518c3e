/*
 * Groups an app's VIP price options under its appId.
 */
package com.ralterix.android.repository.network.api.model

import androidx.annotation.Keep

@Keep
data class VipPriceResponse(
    val appId: Int,
    val list: List<VipPriceInnerResponse>
)
