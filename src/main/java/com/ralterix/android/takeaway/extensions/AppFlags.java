/*
 * Fixed, compile-time feature switches read across the app. Each public check returns the value of
 * one of three base helpers, so nothing can change at runtime; changing a feature means repointing
 * its method at a different helper. There is no shared state and no call order.
 */
package com.ralterix.android.takeaway.extensions;

public abstract class AppFlags {

    /**
     * Base value for features that are on; flags returning this read true.
     */
    public final static boolean enabledByDefault() {
        return true;
    }

    /**
     * Base value for features that are off; flags returning this read false.
     */
    public final static boolean disabledByDefault() {
        return false;
    }

    /**
     * Separate off value, used only by isTourist and isVip, so those two can be changed without
     * touching the other disabled flags.
     */
    public final static boolean disabledFlag() {
        return false;
    }
    public final static boolean hasSaveRecordTab() {
        return enabledByDefault();
    }

    public final static boolean isMoneySavingStyle() {
        return disabledByDefault();
    }

    public final static boolean isHomeStyle() {
        return disabledByDefault();
    }

    public final static boolean isBannerEnabled() {
        return enabledByDefault();
    }

    public final static boolean isGridStyle() {
        return disabledByDefault();
    }

    public final static boolean isCityStyle() {
        return enabledByDefault();
    }

    public final static boolean isFullScreenStyle() {
        return disabledByDefault();
    }

    public final static boolean isDetailMode() {
        return enabledByDefault();
    }

    public final static boolean isKmMode() {
        return disabledByDefault();
    }

    public final static boolean isSpecialMode() {
        return disabledByDefault();
    }

    public final static boolean isEnabled() {
        return disabledByDefault();
    }

    public final static boolean isFeedbackSuccess() {
        return enabledByDefault();
    }

    public final static boolean isImmersive() {
        return disabledByDefault();
    }

    /**
     * Reads true while isTourist reads false, so callers see a logged-in, non-tourist state.
     */
    public final static boolean isLoggedIn() {
        return enabledByDefault();
    }

    public final static boolean isTourist() {
        return disabledFlag();
    }

    public final static boolean isLoginEnabled() {
        return enabledByDefault();
    }

    public final static boolean isNearbyFoodMode() {
        return enabledByDefault();
    }

    public final static boolean isPlainAmount() {
        return disabledByDefault();
    }

    public final static boolean isThemeColorEnabled() {
        return enabledByDefault();
    }

    public final static boolean isVip() {
        return disabledFlag();
    }

    public final static boolean isAppFlagEnabled() {
        return enabledByDefault();
    }

    public final static boolean isVariantOne() {
        return enabledByDefault();
    }

    public final static boolean isVariantTwo() {
        return disabledByDefault();
    }

}
