// Stand-in for the WeChat open SDK com.tencent.mm.opensdk (needs the WeChat app): WeChat is not installed here, so no request is sent; handleIntent hands the response an intent carries to its handler.
package com.tencent.mm.opensdk.openapi

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

interface IWXAPI {
    val isWXAppInstalled: Boolean
    val wxAppSupportAPI: Int
    fun registerApp(appId: String?): Boolean
    fun sendReq(req: BaseReq): Boolean
    fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler): Boolean

    companion object {
        /** Intent extras a response arrives in: the command type (Int), the error code (Int) and a sign-in code (String). */
        const val EXTRA_COMMAND_TYPE = "wxapi_command_type"
        const val EXTRA_ERR_CODE = "wxapi_err_code"
        const val EXTRA_AUTH_CODE = "wxapi_auth_code"
    }
}

interface IWXAPIEventHandler {
    fun onReq(req: BaseReq)
    fun onResp(resp: BaseResp)
}

object WXAPIFactory {
    @JvmStatic
    fun createWXAPI(context: Context, appId: String?, checkSignature: Boolean): IWXAPI = NotInstalledWXAPI
}

private object NotInstalledWXAPI : IWXAPI {
    override val isWXAppInstalled = false
    override val wxAppSupportAPI = 0

    override fun registerApp(appId: String?) = false

    override fun sendReq(req: BaseReq) = false

    override fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler): Boolean {
        if (intent == null || !intent.hasExtra(IWXAPI.EXTRA_COMMAND_TYPE)) return false
        val type = intent.getIntExtra(IWXAPI.EXTRA_COMMAND_TYPE, 0)
        val response = if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp().apply { code = intent.getStringExtra(IWXAPI.EXTRA_AUTH_CODE) }
        } else {
            // A pay response comes back as this bare type, carrying only type and errCode, whereas
            // the WeChat SDK gives a PayResp.
            CommandResp(type)
        }
        response.errCode = intent.getIntExtra(IWXAPI.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK)
        handler.onResp(response)
        return true
    }

    private class CommandResp(override val type: Int) : BaseResp()
}
