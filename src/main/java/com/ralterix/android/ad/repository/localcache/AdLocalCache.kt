package com.ralterix.android.ad.repository.localcache

import java.util.UUID

/** The device id sent with the reports, what was reported, and the privacy consent. */
object AdLocalCache {
    private var storedOaid: String by pref("")

    /** No OAID service here: a random id made once and kept. */
    val oaid: String
        get() = storedOaid.ifEmpty { UUID.randomUUID().toString().also { storedOaid = it } }

    var totalCpm: Int by pref(0)
    var accessCpmReported: Boolean by pref(false)
    var activeReported: Boolean by pref(false)
    var reActiveReported: Boolean by pref(false)
    var sysInfoReported: Boolean by pref(false)
    var reActiveReportTime: Long by pref(0L)
    var isPrivacyAgree: Boolean by pref(false)
}
