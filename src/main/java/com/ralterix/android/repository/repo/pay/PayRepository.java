/*
 * Declares the payment calls the app makes: listing orders, listing VIP prices, creating an order
 * and fetching Wechat or Alipay payment data for an order number. Each method takes a Kotlin
 * Continuation and returns Object, the form a Kotlin suspend function has when seen from Java, and
 * its result is a NetworkResult wrapping the matching response type.
 */
package com.ralterix.android.repository.repo.pay;

import com.ralterix.android.repository.network.NetworkResult;
import com.ralterix.android.repository.network.api.model.AlipayResponse;
import com.ralterix.android.repository.network.api.model.OrderCreateResponse;
import com.ralterix.android.repository.network.api.model.OrderListResponse;
import com.ralterix.android.repository.network.api.model.VipPriceResponse;
import com.ralterix.android.repository.network.api.model.WechatPayResponse;
import kotlin.coroutines.Continuation;

/**
 * 支付相关接口。
 */
public interface PayRepository {
    Object orderList(Continuation<? super NetworkResult<OrderListResponse>> continuation);
    Object vipList(Continuation<? super NetworkResult<VipPriceResponse>> continuation);
    /**
     * The mobile travels as a String, so the caller formats it and nothing here checks or parses
     * it.
     */
    Object orderCreate(String productId, String payType, String mobile, Continuation<? super NetworkResult<OrderCreateResponse>> continuation);
    Object orderPaymentWechat(String orderNo, Continuation<? super NetworkResult<WechatPayResponse>> continuation);
    Object orderPaymentAli(String orderNo, Continuation<? super NetworkResult<AlipayResponse>> continuation);
}
