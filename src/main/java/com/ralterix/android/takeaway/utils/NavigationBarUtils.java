/*
 * Measures the system navigation bar so views can allow for it. getNavigationBarHeight first asks
 * hasNavigationBar, which compares the display's full size with the size given to the app, and
 * only then reads the framework's portrait or landscape height dimension by name through
 * getDimenByName. The result is 0 whenever no bar is found or the dimension is missing.
 */
package com.ralterix.android.takeaway.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 导航栏工具类
 */
public abstract class NavigationBarUtils {

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        boolean isPortrait =
                context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // The context must be an Activity; any other Context fails this cast.
        if (hasNavigationBar((Activity) context)) {
            return getDimenByName(context, isPortrait
                    ? "navigation_bar_height"
                    : "navigation_bar_height_landscape");
        }
        return 0;
    }

    /**
     * 根据名称获取 dimension 值
     */
    public static int getDimenByName(Context context, String name) {
        int value = 0;
        try {
            Resources res = context.getResources();
            // Looks the name up among the framework's own "android" dimensions; an id of 0 means
            // not found and leaves the result at 0.
            int resourceId = res.getIdentifier(name, "dimen", "android");
            if (resourceId > 0) {
                DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
                // Rescales from the context's density to the system density. For example, 144 px
                // at context density 3.0 stays 144 when the system density is 3.0, but becomes 216
                // when the context density is 2.0.
                value = Math.round(
                        context.getResources().getDimensionPixelSize(resourceId)
                                * dm.density
                                / context.getResources().getDisplayMetrics().density
                );
            }
        } catch (Resources.NotFoundException ignore) {
        }
        return value;
    }

    /**
     * 是否存在导航栏
     */
    public static boolean hasNavigationBar(Activity activity) {
        // A nonzero value of this global setting means gesture navigation replaces the bar, so no
        // height is reserved.
        if (Settings.Global.getInt(activity.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
            return false;
        }

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);

        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;

        DisplayMetrics adjustedMetrics = new DisplayMetrics();
        display.getMetrics(adjustedMetrics);

        int adjustedHeight = adjustedMetrics.heightPixels;
        int adjustedWidth = adjustedMetrics.widthPixels;

        // Any pixels of the real display not given to the app, in either direction, are taken as
        // the bar; a bar on the side shows up as a smaller width.
        return (screenWidth - adjustedWidth) > 0 || (screenHeight - adjustedHeight) > 0;
    }
}
