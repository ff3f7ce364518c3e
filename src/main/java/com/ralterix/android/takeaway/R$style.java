package com.ralterix.android.takeaway;

public final class R$style {
    /**
     * Values are not contiguous and must match the packaged style table.
     */
    public static int styleRes1 = 2131820846;
    public static int styleRes2 = 2131820851;
    public static int styleRes3 = 2131820853;
    public static int styleRes4 = 2131820854;
}
