package com.ralterix.android.repository.network.api.model

import androidx.annotation.Keep

/**
 * 微信支付信息
 */
@Keep
data class WechatPayResponse(
    var appid: String?,
    var noncestr: String?,
    var `package`: String?,
    var partnerid: String?,
    var prepayid: String?,
    var sign: String?,
    var timestamp: String?
)
