package com.ralterix.android.ad.core

/**
 * Outcome of one load. Failure codes: 200 the loop-play gate skipped the local ad, -5 the ad server
 * failed, -6 the SDK had an error or no fill, -99 offline.
 */
sealed class AdResult {
    class Success(val ad: Ad) : AdResult()
    /**
     * message is free text and may be null; code follows the list above.
     */
    class Failure(val code: Int, val message: String?) : AdResult()
}
