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
public interface PayService2 {
    /**
     * Each method takes a Kotlin Continuation and returns Object, the JVM form of a suspend
     * function, so callers must resume through the continuation or receive the result directly.
     */
    Object getWalletBalance(Continuation<? super NetworkResult<OrderListResponse>> continuation);
    Object getPayChannels(Continuation<? super NetworkResult<VipPriceResponse>> continuation);
    /**
     * The amount travels as a String, so the caller formats it and nothing here checks or parses
     * it.
     */
    Object orderCreate(String orderNo, String channelCode, String amount, Continuation<? super NetworkResult<OrderCreateResponse>> continuation);
    Object queryOrder(String orderNo, Continuation<? super NetworkResult<WechatPayResponse>> continuation);
    Object cancelOrder(String orderNo, Continuation<? super NetworkResult<AlipayResponse>> continuation);
}
