/*
 * Fetches a list of purchasable items and past orders from PayRepository, maps them into
 * CouponEntity and CouponOrderEntity rows, and forwards order-creation and WeChat or Alipay
 * payment responses to the screen. Each public method launches its own coroutine in viewModelScope
 * on Dispatchers.IO and waits for a NetworkResult. It then either emits onto a dedicated
 * SharedFlow or switches to the main dispatcher to show a toast. No flow replays or buffers, so
 * the screen must already be collecting the matching state before it starts a load or payment, or
 * the result is lost.
 */
package com.ralterix.android.takeaway.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralterix.android.repository.network.NetworkResult
import com.ralterix.android.repository.network.api.model.AlipayResponse
import com.ralterix.android.repository.network.api.model.OrderCreateResponse
import com.ralterix.android.repository.network.api.model.WechatPayResponse
import com.ralterix.android.repository.repo.pay.PayRepository
import com.ralterix.android.takeaway.entity.CouponEntity
import com.ralterix.android.takeaway.entity.CouponOrderEntity
import com.ralterix.android.takeaway.extensions.AppFlags
import com.ralterix.android.takeaway.extensions.parseTime
import com.ralterix.android.takeaway.extensions.showShortToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.min

class CouponViewModel : ViewModel(), KoinComponent {

    /**
     * Koin resolves this lazily, so the repository is looked up only when a load or payment method
     * first runs.
     */
    private val payRepository: PayRepository by inject()

    /**
     * Created with no replay and no extra buffer, so emit suspends until every current collector
     * has taken the list. With no collector, emit returns at once and the list is dropped.
     */
    private val couponListFlow = MutableSharedFlow<List<CouponEntity>>()
    val couponListState: SharedFlow<List<CouponEntity>> = couponListFlow.asSharedFlow()
    /**
     * Ends by emitting the built list whether the request succeeded or failed, so on Error the
     * screen receives an empty list after the toast.
     */
    fun loadCouponList() {
        viewModelScope.launch(Dispatchers.IO) {
            val mutableList = mutableListOf<CouponEntity>()
            when (val result = payRepository.vipList()) {
                is NetworkResult.Success -> {
                    val list = result.data.list
                    // An empty server list skips both the mapping and the placeholder insertion,
                    // so the emitted result is simply empty.
                    if (list.isNotEmpty()) {
                        for (item in list) {
                            // Regular rows use type 0. The sixth argument is true only when
                            // is_recommend equals 1, and the raw is_recommend value is kept as the
                            // last argument.
                            mutableList.add(
                                CouponEntity(
                                    0,
                                    item.id,
                                    item.title,
                                    item.amount,
                                    item.cross_amount,
                                    item.is_recommend == 1,
                                    item.other_config,
                                    item.renew_rules,
                                    item.is_recommend
                                )
                            )
                        }
                        // 非会员时在列表中插入一条类型为 1 的条目
                        if (AppFlags.isVip().not()) {
                            // The insert position is min(2, size). With five rows the placeholder
                            // lands at index 2, between the second and third; with one row it goes
                            // to index 1, the end. The isNotEmpty check above means it is never
                            // inserted into an empty list.
                            mutableList.add(
                                min(2, mutableList.size),
                                CouponEntity(
                                    1,
                                    0,
                                    "",
                                    "",
                                    "",
                                    false,
                                    "",
                                    "",
                                    0
                                )
                            )
                        }
                    }
                }

                is NetworkResult.Error -> {
                    // The coroutine runs on IO, so the toast is shown from the main dispatcher;
                    // the emit below still follows once it returns.
                    withContext(Dispatchers.Main) {
                        showShortToast("网络异常")
                    }
                }
            }
            couponListFlow.emit(mutableList)
        }
    }

    /**
     * Same no-replay behaviour as couponListFlow. Subscribe before calling loadCouponOrderList.
     */
    private val couponOrderListFlow = MutableSharedFlow<List<CouponOrderEntity>>()
    val couponOrderListState: SharedFlow<List<CouponOrderEntity>> = couponOrderListFlow.asSharedFlow()

    fun loadCouponOrderList() {
        viewModelScope.launch(Dispatchers.IO) {
            val mutableList = mutableListOf<CouponOrderEntity>()
            when (val result = payRepository.orderList()) {
                is NetworkResult.Success -> {
                    val list = result.data.list
                    if (list.isNotEmpty()) {
                        for (item in list) {
                            // Null product_title, pay_amount, mobile and pay_time become empty
                            // strings, so every value passed here is non-null; parseTime receives
                            // an empty string when the pay time is missing.
                            mutableList.add(
                                CouponOrderEntity(
                                    0,
                                    item.id,
                                    item.product_title ?: "",
                                    item.pay_amount ?: "",
                                    item.mobile ?: "",
                                    parseTime(item.pay_time ?: "")
                                )
                            )
                        }
                    }
                }

                is NetworkResult.Error -> {
                    withContext(Dispatchers.Main) {
                        showShortToast("网络异常")
                    }
                }
            }
            // As with the coupon list, this also runs after an error and then delivers an empty
            // list.
            couponOrderListFlow.emit(mutableList)
        }
    }

    /**
     * result.data is passed through unchanged for the caller to interpret.
     */
    private val orderCreateFlow = MutableSharedFlow<OrderCreateResponse>()
    val orderCreateState: SharedFlow<OrderCreateResponse> = orderCreateFlow.asSharedFlow()

    /**
     * 创建订单
     */
    fun orderCreate(productId: String, payType: String, mobile: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only Success emits; on Error nothing reaches orderCreateState, so a collector
            // waiting for a response sees only the toast.
            when (val result = payRepository.orderCreate(productId, payType, mobile)) {
                is NetworkResult.Success -> {
                    orderCreateFlow.emit(result.data)
                }

                is NetworkResult.Error -> {
                    withContext(Dispatchers.Main) {
                        showShortToast("网络异常")
                    }
                }
            }
        }
    }

    /**
     * Receives a value only when orderPaymentWechat succeeds, under the same no-replay rule as the
     * other flows.
     */
    private val wechatPayFlow = MutableSharedFlow<WechatPayResponse>()
    val wechatPayState: SharedFlow<WechatPayResponse> = wechatPayFlow.asSharedFlow()

    /**
     * 微信支付
     */
    fun orderPaymentWechat(orderNo: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = payRepository.orderPaymentWechat(orderNo)) {
                is NetworkResult.Success -> {
                    wechatPayFlow.emit(result.data)
                }

                is NetworkResult.Error -> {
                    withContext(Dispatchers.Main) {
                        showShortToast("网络异常")
                    }
                }
            }
        }
    }

    private val aliPayFlow = MutableSharedFlow<AlipayResponse>()
    val aliPayState: SharedFlow<AlipayResponse> = aliPayFlow.asSharedFlow()

    /**
     * Mirrors orderPaymentWechat for Alipay: it emits on aliPayState only on Success and shows the
     * toast on Error.
     */
    fun payAli(orderNo: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = payRepository.orderPaymentAli(orderNo)) {
                is NetworkResult.Success -> {
                    aliPayFlow.emit(result.data)
                }

                is NetworkResult.Error -> {
                    withContext(Dispatchers.Main) {
                        showShortToast("网络异常")
                    }
                }
            }
        }
    }
}
