/*
 * Retrofit service for VIP pricing, order creation, order history and order payment, each a
 * suspend POST with a form-encoded body wrapped in ApiResponse. Both payment calls hit the same
 * endpoint with the same fields and differ only in the response model.
 */
package com.ralterix.android.repository.network.api.service

import com.ralterix.android.repository.network.api.ApiResponse
import com.ralterix.android.repository.network.api.model.AlipayResponse
import com.ralterix.android.repository.network.api.model.OrderCreateResponse
import com.ralterix.android.repository.network.api.model.OrderListResponse
import com.ralterix.android.repository.network.api.model.VipPriceResponse
import com.ralterix.android.repository.network.api.model.WechatPayResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PayService {

    /**
     * Retrofit rejects a form-encoded method with no field, so the defaulted anyParam lets callers
     * pass no arguments.
     */
    @FormUrlEncoded
    @POST("order/vipList")
    suspend fun vipList(@Field("anyParam") any: String = ""): ApiResponse<VipPriceResponse>

    @FormUrlEncoded
    @POST("order/create")
    suspend fun orderCreate(
        @Field("productId") productId: String,
        @Field("payType") payType: String,
        @Field("mobile") mobile: String,
    ): ApiResponse<OrderCreateResponse>

    @FormUrlEncoded
    @POST("order/orderList")
    suspend fun orderList(@Field("anyParam") any: String = ""): ApiResponse<OrderListResponse>

    /**
     * The caller must pick the payment method whose response model matches the payType sent.
     */
    @FormUrlEncoded
    @POST("order/payment")
    suspend fun orderPaymentWechat(
        @Field("payType") payType: String,
        @Field("orderNo") orderNo: String
    ): ApiResponse<WechatPayResponse>

    @FormUrlEncoded
    @POST("order/payment")
    suspend fun orderPaymentAli(
        @Field("payType") payType: String,
        @Field("orderNo") orderNo: String
    ): ApiResponse<AlipayResponse>
}
