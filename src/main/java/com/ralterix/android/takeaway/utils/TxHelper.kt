/*
 * Wraps Alipay payment, WeChat payment and WeChat login as Kotlin flows. Alipay's blocking payV2
 * call runs on IO, and its result map is turned into a Boolean. The WeChat flows work differently:
 * each stores a callback in a field, sends its SDK request, and waits. The result arrives later
 * through notifyPayResult or notifyLoginResult, which outside code must call. Only one pay
 * callback and one login callback are held, so a second concurrent collection replaces the first
 * one's callback.
 */
package com.ralterix.android.takeaway.utils

import android.app.Activity
import android.content.Context
import com.alipay.sdk.app.PayTask
import com.ralterix.android.repository.network.api.model.WechatPayResponse
import com.ralterix.android.takeaway.extensions.showShortToast
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TxHelper(private val context: Context) : KoinComponent {
    private val appId: String? = getKoin().getProperty("wechatAppId")
    private val wxApi: IWXAPI by inject()
    private var loginCallback: ((TxResult) -> Unit)? = null
    private var payCallback: ((TxResult) -> Unit)? = null

    init {
        wxApi.registerApp(appId)
    }

    fun aliPayFlow(activity: Activity, payInfo: String): Flow<Boolean> {
        return flow {
            // payV2 blocks, and flowOn moves only this upstream call to IO; the map and its toasts
            // run in the collector's context. The empty catch swallows any exception, so the flow
            // then completes without emitting.
            emit(PayTask(activity).payV2(payInfo, true))
        }.flowOn(Dispatchers.IO).catch { }
            .map { payResult ->
                when (payResult["resultStatus"]) {
                    "9000" -> {
                        showShortToast("支付成功", true)
                        true
                    }

                    "6001" -> {
                        showShortToast("取消支付", true)
                        false
                    }

                    else -> {
                        showShortToast("支付失败", true)
                        false
                    }
                }
            }
    }


    fun notifyLoginResult(result: TxResult) {
        loginCallback?.invoke(result)
    }


    fun wechatPayFlow(payData: WechatPayResponse): Flow<Boolean> = callbackFlow {
        // Set before any request, so the immediate failure notifications below reach this
        // collector.
        payCallback = {
            showShortToast(it.message, true)
            trySend(it.success)
        }
        if (!wxApi.isWXAppInstalled) {
            notifyPayResult(TxResult(false, "请安装微信客户端"))
        } else if (wxApi.wxAppSupportAPI < Build.PAY_SUPPORTED_SDK_INT) {
            // 判断微信版本是否支持微信支付
            notifyPayResult(TxResult(false, "微信版本过低，请先升级微信"))
        } else {
            // Re-registers using the payload's appid, replacing the id registered in init.
            wxApi.registerApp(payData.appid)
            PayReq().apply {
                appId = payData.appid
                partnerId = payData.partnerid
                prepayId = payData.prepayid
                nonceStr = payData.noncestr
                timeStamp = payData.timestamp
                packageValue = payData.`package`
                sign = payData.sign
                wxApi.sendReq(this)
            }
        }
        // The flow never closes itself; it stays open and forwards every notified result until the
        // collector cancels.
        awaitClose {
            payCallback = null
        }
    }

    /**
     * Cold flow held in a property: each collection sends a new auth request and replaces
     * loginCallback.
     */
    val requestWechatLoginFlow = callbackFlow {
        loginCallback = {
            if (!it.success) {
                showShortToast(it.message, true)
            }
            trySend(it)
        }
        if (wxApi.isWXAppInstalled) {
            SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "menu"
                wxApi.sendReq(this)
            }
        } else {
            notifyLoginResult(TxResult(false, "请安装微信客户端"))
        }
        awaitClose {
            loginCallback = null
        }
    }


    /**
     * Does nothing when no pay flow is being collected.
     */
    fun notifyPayResult(result: TxResult) {
        payCallback?.invoke(result)
    }
}
