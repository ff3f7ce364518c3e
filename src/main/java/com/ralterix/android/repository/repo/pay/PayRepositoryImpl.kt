/*
 * Exposes payment and VIP operations as suspend calls that return NetworkResult. Each method runs
 * one PayService request inside ResultFlowTransformer.asResult with an identity transformer, so
 * the response type comes back unchanged, wrapped in NetworkResult. Services come from Koin
 * through KoinComponent.
 */
package com.ralterix.android.repository.repo.pay

import com.ralterix.android.repository.datastore.LoginDataStore
import com.ralterix.android.repository.network.NetworkResult
import com.ralterix.android.repository.network.ResultFlowTransformer
import com.ralterix.android.repository.network.api.model.AlipayResponse
import com.ralterix.android.repository.network.api.model.OrderCreateResponse
import com.ralterix.android.repository.network.api.model.OrderListResponse
import com.ralterix.android.repository.network.api.model.VipPriceResponse
import com.ralterix.android.repository.network.api.model.WechatPayResponse
import com.ralterix.android.repository.network.api.service.PayService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PayRepositoryImpl : PayRepository, KoinComponent {

    /**
     * Koin's by inject resolves this lazily, on first access, so a missing binding fails at the
     * first call and not at construction.
     */
    private val payService: PayService by inject()

    private val dataStore: LoginDataStore by inject()

    private val resultTransformer: ResultFlowTransformer by inject()

    /**
     * Fetches VIP prices; the service call sits in a lambda so asResult decides when it runs and
     * wraps its outcome.
     */
    override suspend fun vipList(): NetworkResult<VipPriceResponse> {
        return resultTransformer.asResult(
            { payService.vipList() },
            transformer = { it }
        )
    }

    /**
     * Fetches the order list; the identity transform wraps the response in NetworkResult unchanged.
     */
    override suspend fun orderList(): NetworkResult<OrderListResponse> {
        return resultTransformer.asResult(
            { payService.orderList() },
            transformer = { it }
        )
    }

    /**
     * Sends the fixed literal "1" ahead of orderNo, while orderPaymentAli sends "2"; the two must
     * stay distinct.
     */
    override suspend fun orderPaymentWechat(orderNo: String): NetworkResult<WechatPayResponse> {
        return resultTransformer.asResult(
            { payService.orderPaymentWechat("1",orderNo) },
            transformer = { it }
        )
    }

    override suspend fun orderPaymentAli(orderNo: String): NetworkResult<AlipayResponse> {
        return resultTransformer.asResult(
            { payService.orderPaymentAli("2",orderNo) },
            transformer = { it }
        )
    }

    /**
     * Forwards all three arguments to the service as given, with no checks or defaults.
     */
    override suspend fun orderCreate(productId: String, payType: String, mobile: String): NetworkResult<OrderCreateResponse> {
        return  resultTransformer.asResult(
            {payService.orderCreate(productId, payType, mobile)},
            transformer = { it }
        )
    }
}
