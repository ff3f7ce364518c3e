/*
 * One ad kind's loader: suspends until it has a success or a failure.
 */
package com.ralterix.android.ad.core

import android.app.Activity

interface AdLoader {
    suspend fun load(activity: Activity): AdResult
}
