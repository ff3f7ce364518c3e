package com.ralterix.android.takeaway;

public final class R$string {
    /**
     * The only string resource exposed here.
     */
    public static int stringRes1 = 2131755042;
}
