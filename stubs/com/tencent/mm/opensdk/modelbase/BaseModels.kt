// Stand-in for the WeChat open SDK's request and response bases (com.tencent.mm.opensdk, needs the WeChat app).
package com.tencent.mm.opensdk.modelbase

abstract class BaseReq

abstract class BaseResp {
    @JvmField
    var errCode: Int = 0

    abstract val type: Int

    object ErrCode {
        const val ERR_OK = 0
        const val ERR_USER_CANCEL = -2
        const val ERR_AUTH_DENIED = -4
    }
}
