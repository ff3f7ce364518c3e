package com.ralterix.android.takeaway;

/**
 * Fields are static but not final, so the ints are read at run time rather than inlined into
 * callers.
 */
public final class R$color {
    /**
     * Each value must match the resource table packaged with the app, or lookups resolve to the
     * wrong resource or fail.
     */
    public static int colorRes1 = 2131034170;
    public static int colorRes2 = 2131034172;
    public static int colorRes3 = 2131034175;
    public static int colorRes4 = 2131034995;
    public static int colorRes5 = 2131035014;
}
