/*
 * Models a payment reply: an id plus an optional nested pay string.
 */
package com.ralterix.android.repository.network.api.model

import androidx.annotation.Keep

@Keep
data class AlipayResponse(
    var payData: PayData?,
    var payId: Int = 0
) {
    @Keep
    data class PayData(
        var applyPayStr: String?
    )
}
