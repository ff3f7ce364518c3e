package com.ralterix.android.ad.repository.localcache

/** The report parameters the launch report returned. */
object ReportBehaviorCache {
    var lowSplashCpmFilter: Int by pref(0)
    var activatePlan: Int by pref(0)
    var cpmComplete: Int by pref(0)

    /**
     * For logging; each value is read from preferences again.
     */
    fun dump(): String = "lowSplashCpmFilter $lowSplashCpmFilter, activatePlan $activatePlan, cpmComplete $cpmComplete"
}
