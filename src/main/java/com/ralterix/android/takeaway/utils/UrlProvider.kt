package com.ralterix.android.takeaway.utils

import e7.a_2
import p7.b_2
import v3.d_2

/**
 * 地址获取方式统一
 */
object UrlProvider : a_2 {
    /**
     * Each base URL is read once on first access and cached for the process, with an empty string
     * when the key is absent; later changes to the stored value are not seen.
     */
    val policyUrl: String by lazy { k().i("policyUrl", "") }
    val serviceUrl: String by lazy { k().i("serviceUrl", "") }
    val personInfoUrl: String by lazy { k().i("personInfoUrl", "") }
    val thirdInfoUrl: String by lazy { k().i("thirdInfoUrl", "") }
    val channelInfo: d_2 by lazy<d_2>(b_2.a.b()) {
        k().l().d().e(d_2::class, null, null)
    }

    val policyUrlWithChannel: String
        get() {
            // The channel is appended directly with no separator, so the base URL must already end
            // where the channel value belongs.
            return "${policyUrl}${channelInfo.channel}"
        }
    val serviceUrlWithChannel: String
        get() {
            return "${serviceUrl}${channelInfo.channel}"
        }
    val personInfoUrlWithChannel: String
        get() {
            return "${personInfoUrl}${channelInfo.channel}"
        }
    val thirdInfoUrlWithChannel: String
        get() {
            return "${thirdInfoUrl}${channelInfo.channel}"
        }
}
