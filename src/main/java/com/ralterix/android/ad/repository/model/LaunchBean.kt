/*
 * Carries the three report parameters from the launch report; save copies each one into
 * ReportBehaviorCache, whose preference-backed properties keep them across launches.
 */
package com.ralterix.android.ad.repository.model

import com.ralterix.android.ad.repository.localcache.ReportBehaviorCache

/** Report parameters the launch report returns. */
data class LaunchBean(val lowSplashCpmFilter: Int, val activatePlan: Int, val cpmComplete: Int) {
    fun save() {
        ReportBehaviorCache.lowSplashCpmFilter = lowSplashCpmFilter
        ReportBehaviorCache.activatePlan = activatePlan
        ReportBehaviorCache.cpmComplete = cpmComplete
    }
}
