package com.ralterix.android.ad.repository.model

import com.ralterix.android.ad.repository.localcache.AdLoopPlayCache

/** For each house-ad type, its turn comes once in this many loads (1 or less: every load). */
data class LoopConfigBean(val splash: Int, val feed: Int, val insert: Int, val reward: Int) {
    fun save() {
        // Keys must match the kinds AdLoopPlayCache.takeTurn reads; values below 1 count as 1
        // there.
        AdLoopPlayCache.save(mapOf("splash" to splash, "feed" to feed, "insert" to insert, "reward" to reward))
    }
}
