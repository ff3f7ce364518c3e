// Stand-in for AMap's MapsInitializer (com.amap.api, not served): records the privacy consent the app reports.
package com.amap.api.maps

import android.content.Context

object MapsInitializer {
    @JvmStatic
    var privacyShown = false
        private set

    @JvmStatic
    var privacyAgreed = false
        private set

    @JvmStatic
    fun updatePrivacyShow(context: Context, isContains: Boolean, isShow: Boolean) {
        privacyShown = isContains && isShow
    }

    @JvmStatic
    fun updatePrivacyAgree(context: Context, isAgree: Boolean) {
        privacyAgreed = isAgree
    }
}
