package com.ralterix.android.repository.repo.pay;

import kotlin.coroutines.Continuation;

/**
 * 支付相关接口。
 */
public interface PayService2 {
    /**
     * Each method takes a Kotlin Continuation and returns Object, the JVM form of a suspend
     * function, so callers must resume through the continuation or receive the result directly.
     */
    Object getWalletBalance(Continuation continuation);
    Object getPayChannels(Continuation continuation);
    /**
     * The amount travels as a String, so the caller formats it and nothing here checks or parses
     * it.
     */
    Object orderCreate(String orderNo, String channelCode, String amount, Continuation continuation);
    Object queryOrder(String orderNo, Continuation continuation);
    Object cancelOrder(String orderNo, Continuation continuation);
}
