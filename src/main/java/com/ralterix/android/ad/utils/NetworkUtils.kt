/*
 * Reports whether the active network is connected.
 */
package com.ralterix.android.ad.utils

import android.content.Context
import android.net.ConnectivityManager
import com.ralterix.android.ad.core.AdSdk

object NetworkUtils {
    /**
     * With no active network activeNetworkInfo is null, and the comparison yields false.
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean =
        (AdSdk.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
