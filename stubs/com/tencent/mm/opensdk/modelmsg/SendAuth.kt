// Stand-in for the WeChat open SDK's sign-in request and response (com.tencent.mm.opensdk, needs the WeChat app).
package com.tencent.mm.opensdk.modelmsg

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

class SendAuth private constructor() {
    class Req : BaseReq() {
        @JvmField
        var scope: String? = null

        @JvmField
        var state: String? = null
    }

    class Resp : BaseResp() {
        @JvmField
        var code: String? = null

        override val type = ConstantsAPI.COMMAND_SENDAUTH
    }
}
