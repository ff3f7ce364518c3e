/*
 * Supplies the app's policy, service, personal-info and third-party info addresses, read once from
 * Koin properties. Each "WithChannel" getter appends the current channel from ConfigRepository
 * with no separator.
 */
package com.ralterix.android.takeaway.utils

import config.ConfigRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 地址获取方式统一
 */
object UrlProvider : KoinComponent {
    /**
     * Each base address is read from Koin on first access and cached, so later property changes
     * are not seen.
     */
    val policyUrl: String by lazy { getKoin().getProperty("policyUrl", "") }
    val serviceUrl: String by lazy { getKoin().getProperty("serviceUrl", "") }
    val personInfoUrl: String by lazy { getKoin().getProperty("personInfoUrl", "") }
    val thirdInfoUrl: String by lazy { getKoin().getProperty("thirdInfoUrl", "") }
    /**
     * Koin's inject resolves the repository lazily on first use.
     */
    val channelInfo: ConfigRepository by inject()

    /**
     * The channel is read on every access, so a changed channel shows up at once; for a base "p"
     * and channel "c" the result is "pc".
     */
    val policyUrlWithChannel: String
        get() {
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
