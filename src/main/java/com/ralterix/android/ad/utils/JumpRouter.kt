package com.ralterix.android.ad.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens an ad's landing target: jump type "3" is an app (opened, or its page in the app store),
 * any other type a web page or deeplink, in the app that handles it.
 */
object JumpRouter {
    fun jump(activity: Activity, jumpType: String, url: String) {
        // A failed jump, such as no app for the link, is logged and swallowed.
        try {
            // Only the exact string "3" opens an app.
            if (jumpType == "3") {
                MarketUtils.getTools().launchOrJumpToMarket(activity, url)
            } else {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        } catch (e: Exception) {
            AdLog.error("CJAdSdk.Jump", e)
        }
    }
}
