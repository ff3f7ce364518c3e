/*
 * Holds an order list as a count plus Inner order records, each of which may carry a ProductInfo.
 * The types carry data only. When built without a list, list defaults to empty. @Keep stops
 * shrinking tools from removing or renaming these classes.
 */
package com.ralterix.android.repository.network.api.model

import androidx.annotation.Keep

@Keep
data class OrderListResponse(
    var count: Int?,
    var list: List<Inner> = listOf()
) {

    /**
     * Every property except id is nullable, and the Any? fields accept values of any type.
     */
    @Keep
    data class Inner(
        var agreement_no: String?,
        var agreement_time: Any?,
        var amount: String?,
        var app_client: String?,
        var cancel_time: Any?,
        var channel: String?,
        var contractNo: String?,
        var create_time: String?,
        var customer_id: Int?,
        var id: Int,
        var is_callback: Int?,
        var is_refund: Int?,
        var mobile: String?,
        var next_pay_time: Any?,
        var oaid: String?,
        var order_no: String?,
        var pay_amount: String?,
        var pay_status: Int?,
        var pay_time: String?,
        var pay_type: Int?,
        var product_id: Int?,
        var product_info: ProductInfo?,
        var product_title: String?,
        var renew_order_id: Int?,
        var renew_rules: Any?,
        var transaction_no: String?,
        var update_time: String?,
        var version: String?
    ) {
        /**
         * Nothing here combines or validates pay_remain with pay_remain_unit.
         */
        @Keep
        data class ProductInfo(
            var pay_remain: Int?,
            var pay_remain_unit: String?
        )
    }
}
