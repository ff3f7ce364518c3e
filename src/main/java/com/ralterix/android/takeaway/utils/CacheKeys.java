package com.ralterix.android.takeaway.utils;

/**
 * 缓存 Key 统一管理
 */
public final class CacheKeys {

    public static final CacheKeys INSTANCE = new CacheKeys();

    /** 城市名缓存 Key */
    public final String cityNameKey(int phoneHash, Integer newFlag) {
        // A null newFlag becomes 0, so a hash of 42 gives "city_name_42_0". registerDateKey
        // follows the same pattern.
        return "city_name_" + phoneHash + "_" + (newFlag != null ? newFlag : 0);
    }

    /** 注册日期缓存 Key */
    public final String registerDateKey(int phoneHash, Integer newFlag) {
        return "register_date_" + phoneHash + "_" + (newFlag != null ? newFlag : 0);
    }
}
