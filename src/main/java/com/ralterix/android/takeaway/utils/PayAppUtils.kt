/*
 * Tells whether the Alipay app is installed by asking the package manager for its info;
 * NameNotFoundException means it is absent.
 */
package com.ralterix.android.takeaway.utils

import android.content.Context
import android.content.pm.PackageManager

object PayAppUtils {
    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"

    fun isAlipayInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(ALIPAY_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
