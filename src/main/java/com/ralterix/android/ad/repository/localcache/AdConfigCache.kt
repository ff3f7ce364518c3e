package com.ralterix.android.ad.repository.localcache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter

/** What the ad switches gave: the business id (shown as the label), the black state, the switches. */
object AdConfigCache {
    private var storedBusinessId: String by pref("")
    /**
     * Starts empty rather than from the stored id, so businessIdFlow emits only after a set in
     * this process.
     */
    private val businessIdState = MutableStateFlow("")

    var businessId: String
        get() = storedBusinessId
        set(value) {
            // Stored before it is published, so a collector reading businessId gets the same
            // value.
            storedBusinessId = value
            businessIdState.value = value
        }

    /** The business id once it is known. */
    val businessIdFlow: Flow<String>
        get() = businessIdState.filter { it.isNotEmpty() }

    var isBlack: Boolean by pref(false)
    var blackType: String by pref("")
    var splashAdOn: Boolean by pref(true)
    var feedAdOn: Boolean by pref(true)
    var insertAdOn: Boolean by pref(true)
    var rewardAdOn: Boolean by pref(true)
}
