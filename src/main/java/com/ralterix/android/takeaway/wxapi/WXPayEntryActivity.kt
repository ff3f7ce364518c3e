/*
 * Receives WeChat payment replies, forwards them as a TxResult to the injected TxHelper, and then
 * closes itself. Both onCreate and onNewIntent pass the intent to IWXAPI.handleIntent, which
 * dispatches to onResp. Only pay-by-WX replies produce a notification, and success and user cancel
 * each get their own message.
 */
package com.ralterix.android.takeaway.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralterix.android.takeaway.utils.TxHelper
import com.ralterix.android.takeaway.utils.TxResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.koin.android.ext.android.inject

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private val txHelper by inject<TxHelper>()

    private val wxApi by inject<IWXAPI>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(data: Intent?) {
        super.onNewIntent(data)
        // Replacing the activity's intent keeps getIntent in step with the reply being handled
        // when an existing instance is reused.
        setIntent(data)
        wxApi.handleIntent(data, this)
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    txHelper.notifyPayResult(TxResult(success = true, "支付成功"))
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    txHelper.notifyPayResult(TxResult(success = false, "取消支付"))
                }

                // Every other code, including auth denied, posts a generic failure.
                else -> {
                    txHelper.notifyPayResult(TxResult(success = false, "支付失败"))
                }
            }
        }
        // This runs for every response, reported or not, so the activity never stays open after a
        // callback.
        finish()
    }
}
