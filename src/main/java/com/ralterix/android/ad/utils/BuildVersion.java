/*
 * Tells whether the device runs Android 9 (API level 28, "P") or newer.
 */
package com.ralterix.android.ad.utils;

import android.os.Build;

public abstract class BuildVersion {
    public static boolean isAndroidPOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
