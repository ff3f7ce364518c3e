package com.ralterix.android.ad.repository.localcache

/**
 * House ads take turns with the other outcomes: a type's turn comes on its first load and then once
 * in every N loads, N from the loop-play config.
 */
object AdLoopPlayCache {
    fun canLoadLocalSplash() = takeTurn("splash")

    fun canLoadLocalFeed() = takeTurn("feed")

    fun canLoadLocalInsert() = takeTurn("insert")

    fun canLoadLocalReward() = takeTurn("reward")

    fun save(loops: Map<String, Int>) {
        // Kinds absent from loops keep their stored value.
        adPrefs().edit().apply { loops.forEach { (kind, loop) -> putInt("AdLoopPlayCache.loop.$kind", loop) } }.apply()
    }

    private fun takeTurn(kind: String): Boolean {
        val prefs = adPrefs()
        val count = prefs.getInt("AdLoopPlayCache.count.$kind", 0)
        prefs.edit().putInt("AdLoopPlayCache.count.$kind", count + 1).apply()
        // Decided by the count before this load: loop 3 gives turns on loads 0, 3, 6; unset or
        // below 1, every load.
        return count % prefs.getInt("AdLoopPlayCache.loop.$kind", 1).coerceAtLeast(1) == 0
    }
}
