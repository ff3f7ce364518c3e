/*
 * Holds the logged-in user's profile, VIP flags and expiry (kept as strings) and the login token.
 */
package com.ralterix.android.repository.network.api.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    val id: Int,
    @field:SerializedName("headImgUrl")
    val avatar: String? = null,
    val nickname: String? = null,
    val mobile: String? = null,
    var openid: String? = null,
    var isVip: String? = null,
    var isForeverVip: String? = null,
    var vipExpireTime: String? = null,
    val token: String  // 登录Token
)
