package com.ralterix.android.ad.utils

import android.app.Activity
import android.app.AlertDialog

object DialogHelper {
    /** Asks before a house ad is closed; onClose runs on confirm only. */
    fun showCloseDialog(activity: Activity, onClose: () -> Unit) {
        // Cancel has no listener, so cancelling or dismissing leaves the ad open.
        AlertDialog.Builder(activity)
            .setMessage("确定关闭该广告吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("关闭") { _, _ -> onClose() }
            .show()
    }
}
