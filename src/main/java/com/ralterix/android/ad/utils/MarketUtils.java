package com.ralterix.android.ad.utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ralterix.android.ad.core.AdSdk;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MarketUtils {
    public static MarketUtils instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static MarketUtils getTools() {
        if (instance == null) {
            instance = new MarketUtils();
        }
        return instance;
    }

    /**
     * 根据设备品牌获取对应应用商店包名
     */
    public final String getMarketPackage(String phoneBrand) {
        // Matching is exact through equals, so the brand must already be uppercase; "Xiaomi" gets
        // the empty result. A null brand also gets an empty string, because equals on a constant
        // accepts null.
        if ("HUAWEI".equals(phoneBrand)) { // 华为
            return "com.huawei.appmarket";
        } else if ("OPPO".equals(phoneBrand)) { // OPPO
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return "com.heytap.market"; // OPPO Android 10及以上版本
            } else {
                return "com.oppo.market";
            }
        } else if ("VIVO".equals(phoneBrand)) { // VIVO
            return "com.bbk.appstore";
        } else if ("XIAOMI".equals(phoneBrand)) { // 小米
            return "com.xiaomi.market";
        } else if ("REDMI".equals(phoneBrand)) { // 红米
            return "com.xiaomi.market";
        } else if ("LENOVO".equals(phoneBrand)) { // 联想
            return "com.lenovo.leos.appstore";
        } else if ("360".equals(phoneBrand)) { // 360
            return "com.qihoo.appstore";
        } else if ("MEIZU".equals(phoneBrand)) { // 魅族
            return "com.meizu.mstore";
        } else if ("HONOR".equals(phoneBrand)) { // 荣耀
            return "com.hihonor.appmarket";
        } else if ("XIAOLAJIAO".equals(phoneBrand)) { // 小辣椒
            return "com.zhuoyi.market";
        } else if ("ZTE".equals(phoneBrand)) { // 中兴
            return "zte.com.market";
        } else if ("NUBIA".equals(phoneBrand)) { // 努比亚
            return "com.nubia.neostore";
        } else if ("ONEPLUS".equals(phoneBrand)) { // 一加
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return "com.heytap.market"; // 一加 Android 10及以上版本
            } else {
                return "com.oppo.market";
            }
        } else if ("MEITU".equals(phoneBrand)) { // 美图
            return "com.android.mobile.appstore";
        } else if ("SONY".equals(phoneBrand)) { // 索尼
            return "com.android.vending";
        } else if ("GOOGLE".equals(phoneBrand)) { // Google
            return "com.android.vending";
        } else {
            // 如果无法确定设备品牌对应的应用商店，返回空字符串
            return "";
        }
    }

    /**
     * @返回手机品牌
     */
    public final String getBrand() {
        // Returns the raw Build.BRAND value, whose casing varies by maker, so launchOrJumpToMarket
        // uppercases it before calling getMarketPackage.
        return Build.BRAND;
    }

    // 检查应用是否安装的方法
    public final boolean isAppInstalled(Context context, String packageName) {
        // Same check as hasPackage, with the arguments in the other order.
        return hasPackage(packageName, context);
    }

    public final boolean hasPackage(String packageName, Context context) {
        // An empty name returns false without querying the package manager.
        if (!"".equals(packageName) && packageName.length() > 0) {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = null;

            try {
                // Flags of 0 ask only for basic package data. A missing package throws
                // NameNotFoundException, which is swallowed, so packageInfo stays null and the
                // result is false.
                packageInfo = pm.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
            }

            return packageInfo != null;
        } else {
            return false;
        }

    }

    @SuppressLint("QueryPermissionsNeeded")
    public final void jumpToMarket(Context context, String packageName, String marketPackage) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Pinning the intent to one store means only that store can handle it. If it cannot,
            // startActivity throws ActivityNotFoundException and the catch below takes over.
            intent.setPackage(marketPackage);
            // NEW_TASK allows starting the activity from a non-Activity context, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("MarketUtils", "要跳转的应用市场不存在!");
            // Falls back to opening the store app's main screen. If the store has no launch
            // intent, the failure toast is shown.
            launchApp(context, marketPackage);
        } catch (Exception e) {
            Log.e("MarketUtils", "其他错误：" + e.getMessage());
            Toast.makeText(context, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 应用唤醒
     */
    public final void launchApp(Context ctx, String packName) {
        try {
            // This returns null when the package is not installed or has no launcher activity, and
            // the method then shows the failure toast.
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(packName);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            } else {
                Toast.makeText(ctx, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("MarketUtils", "其他错误：" + e.getMessage());
            Toast.makeText(ctx, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    public void jumpToMarketSafely(Context context, String packageName, String marketPackage) {
        // Wraps jumpToMarket so that any exception leaving it is logged and turned into the
        // failure toast instead of reaching the caller.
        try {
            jumpToMarket(context, packageName, marketPackage);
        } catch (ActivityNotFoundException e) {
            Log.e("MarketUtils", "要跳转的应用市场不存在!");
            Toast.makeText(context, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("MarketUtils", "其他错误：" + e.getMessage());
            Toast.makeText(context, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    public boolean launchOrJumpToMarket(Context context, String packageName) {

        try {
            // A non-null launch intent means the app is installed and has a launcher activity. It
            // is then started in a new task and true is returned.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } else {
                // 如果App未安装，跳转到相应的应用商店页面
                AdSdk adSdk = AdSdk.INSTANCE;
                // The channel is used only when channel market routing is enabled in AdSdk;
                // otherwise the store is chosen from the device brand.
                String channel = adSdk.getChannel();
                Set<String> specificChannels = new HashSet<>();
                specificChannels.add("001");
                specificChannels.add("002");
                specificChannels.add("003");
                specificChannels.add("004");
                specificChannels.add("005");
                // Example: channel "003" with routing enabled opens the Xiaomi store. Channel
                // "006", or routing disabled, goes to the brand branch instead.
                if (adSdk.isChannelMarketEnabled() && specificChannels.contains(channel)) {
                    // 跳转到渠道对应的应用商店
                    if ("001".equals(channel)) { // OPPO
                        // Channel 001 always uses the older OPPO store package, unlike
                        // getMarketPackage, which picks by API level.
                        jumpToMarketSafely(context, packageName, "com.oppo.market");
                        // True means a store jump was attempted. jumpToMarketSafely reports its
                        // own failures by toast and returns nothing, so true does not confirm that
                        // the store opened.
                        return true;
                    } else if ("002".equals(channel)) { // VIVO
                        jumpToMarketSafely(context, packageName, "com.bbk.appstore");
                        return true;
                    } else if ("003".equals(channel)) { // 小米
                        jumpToMarketSafely(context, packageName, "com.xiaomi.market");
                        return true;
                    } else if ("004".equals(channel)) { // 华为
                        jumpToMarketSafely(context, packageName, "com.huawei.appmarket");
                        return true;
                    } else if ("005".equals(channel)) { // 荣耀
                        jumpToMarketSafely(context, packageName, "com.hihonor.appmarket");
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    // 根据设备品牌跳转到对应的应用商店
                    String phoneBrand = getBrand().toUpperCase(Locale.ROOT);
                    // The brand was uppercased with Locale.ROOT so that the result does not depend
                    // on the user's locale. For example, Build.BRAND "Xiaomi" becomes "XIAOMI" and
                    // maps to com.xiaomi.market.
                    if (!TextUtils.isEmpty(phoneBrand)) {
                        String marketPackage = getMarketPackage(phoneBrand);
                        // getMarketPackage never returns null, so only the empty result for an
                        // unlisted brand enters this branch. Baidu's store is checked before
                        // Tencent's, and the first one installed wins.
                        if (marketPackage == null || marketPackage.isEmpty()) {
                            // 如果无法确定设备品牌对应的应用商店，则检测百度市场和腾讯应用宝是否存在
                            // 检测百度市场
                            if (isAppInstalled(context, "com.baidu.appsearch")) {
                                // 跳转到百度市场下载页面
                                jumpToMarketSafely(context, packageName, "com.baidu.appsearch");
                                return true;
                            }

                            // 检测腾讯应用宝
                            if (isAppInstalled(context, "com.tencent.android.qqdownloader")) {
                                // 跳转到腾讯应用宝下载页面
                                jumpToMarketSafely(context, packageName, "com.tencent.android.qqdownloader");
                                return true;
                            }
                        }
                        // Reached for a listed brand, and also for an unlisted brand when neither
                        // fallback store is installed.
                        jumpToMarketSafely(context, packageName, marketPackage);
                        return true;
                    } else {
                        // An empty brand string stops here: the method logs, shows the failure
                        // toast and returns false without trying any store.
                        Log.e("MarketUtils", "没有读取到手机厂商~~");
                        try {
                            Toast.makeText(context, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show();
                            return false;
                        } catch (ActivityNotFoundException e) {
                            Log.e("MarketUtils", "要跳转的应用市场不存在!");
                            Toast.makeText(context, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            // 如果找不到应用市场，显示应用商店不存在的提示
            Log.e("MarketUtils", "要跳转的应用市场不存在!");
            // These outer handlers cover failures from the launch attempt and the package checks;
            // each one shows the toast and returns false.
            Toast.makeText(context, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show();
            return false;
        } catch (Exception e) {
            Log.e("MarketUtils", "其他错误：" + e.getMessage());
            Toast.makeText(context, "跳转失败，请尝试进入应用商店下载应用", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
