// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not served): Alipay is not available here, so every payment answers not paid.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(activity: Activity) {
    fun payV2(orderInfo: String, showPayLoading: Boolean): Map<String, String> = if (paid) {
        mapOf("resultStatus" to "9000", "memo" to "", "result" to orderInfo)
    } else {
        mapOf("resultStatus" to "4000", "memo" to "Alipay is not available", "result" to "")
    }

    companion object {
        @Volatile
        private var paid = false

        /** For tests only: makes every later payV2 answer paid (9000). Nothing in the app calls it. */
        @JvmStatic
        fun setPaidForTest(paid: Boolean) {
            this.paid = paid
        }
    }
}
