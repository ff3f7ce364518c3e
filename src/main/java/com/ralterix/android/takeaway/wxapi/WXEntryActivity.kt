/*
 * Receives the WeChat SDK's callbacks and turns a login-authorization reply into a TxResult handed
 * to the injected TxHelper. Each delivery, whether it arrives at launch (onCreate) or at a reused
 * instance (onNewIntent), goes to IWXAPI.handleIntent, which calls back onResp with this activity
 * as handler. The activity then finishes, so it shows no screen of its own.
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
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.koin.android.ext.android.inject

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    val txHelper by inject<TxHelper>()

    private val wxApi by inject<IWXAPI>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(data: Intent?) {
        super.onNewIntent(data)
        // setIntent runs before handling so that later getIntent calls see the newest reply, not
        // the launching intent.
        setIntent(data)
        wxApi.handleIntent(data, this)
    }

    override fun onReq(req: BaseReq) {

    }

    override fun onResp(response: BaseResp) {
        // Only SENDAUTH replies are reported. Any other response type goes straight to finish()
        // without notifying TxHelper.
        if (response.type == ConstantsAPI.COMMAND_SENDAUTH) {
            when (response.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // The cast relies on SENDAUTH replies being SendAuth.Resp, and the success
                    // result carries this code.
                    val code = (response as SendAuth.Resp).code
                    txHelper.notifyLoginResult(TxResult(true, code = code!!))
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    txHelper.notifyLoginResult(TxResult(false, "操作取消"))
                }

                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    txHelper.notifyLoginResult(TxResult(false, "请求被拒绝"))
                }

                else -> {
                    txHelper.notifyLoginResult(TxResult(false, "未知错误"))
                }
            }
        }
        finish()
    }
}
