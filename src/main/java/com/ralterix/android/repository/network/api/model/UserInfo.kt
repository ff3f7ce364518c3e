/*
 * Holds a user's profile and VIP state; only openid and the VIP fields are var, so only they can
 * change after creation.
 */
package com.ralterix.android.repository.network.api.model

/**
 * isGuest defaults to true, so a UserInfo built from just an id counts as a guest.
 */
data class UserInfo(
    val id: Int,
    val avatar: String? = null,
    val nickname: String? = null,
    val birth: String? = null,
    val mobile: String? = null,

    var openid: String? = null,
    var isVip: String? = null,
    var isForeverVip: String? = null,
    var vipExpireTime: String? = null,

    val isGuest: Boolean = true
)
