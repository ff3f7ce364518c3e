package com.ralterix.android.takeaway.utils;

/**
 * 缓存 Key 统一管理
 */
public final class CacheKeys {

    private CacheKeys() {
    }

    /** 城市名缓存 Key */
    public static String cityNameKey(int userId, Integer type) {
        // A null type becomes 0, so a user id of 42 gives "city_name_42_0". registerDateKey
        // follows the same pattern.
        return "city_name_" + userId + "_" + (type != null ? type : 0);
    }

    /** 注册日期缓存 Key */
    public static String registerDateKey(int userId, Integer type) {
        return "register_date_" + userId + "_" + (type != null ? type : 0);
    }
}
