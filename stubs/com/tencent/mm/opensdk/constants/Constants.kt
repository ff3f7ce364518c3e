// Stand-in for the WeChat open SDK's constants (com.tencent.mm.opensdk, needs the WeChat app): the ones the code reads.
package com.tencent.mm.opensdk.constants

object ConstantsAPI {
    const val COMMAND_SENDAUTH = 1
    const val COMMAND_PAY_BY_WX = 5
}

object Build {
    const val PAY_SUPPORTED_SDK_INT = 0x22000001
}
