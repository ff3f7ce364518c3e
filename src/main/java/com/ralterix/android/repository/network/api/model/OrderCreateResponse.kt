/*
 * Mirrors an order-creation reply field for field; snake_case property names let Gson bind
 * matching JSON keys without @SerializedName.
 */
package com.ralterix.android.repository.network.api.model

import androidx.annotation.Keep

@Keep
data class OrderCreateResponse(
    var amount: String?,
    var app_client: String?,
    var channel: String?,
    var create_time: String?,
    var customer_id: Int = 0,
    var id: Int = 0,
    var mobile: String?,
    var order_no: String?,
    var pay_amount: String?,
    var pay_type: String?,
    var product_id: String?,
    var product_info: ProductInfo?,
    var product_title: String?,
    var update_time: String?,
    var version: String?
) {
    /**
     * Nested product details: a remaining count and its unit, given as a string.
     */
    @Keep
    data class ProductInfo(
        var pay_remain: Int = 0,
        var pay_remain_unit: String?
    )
}
