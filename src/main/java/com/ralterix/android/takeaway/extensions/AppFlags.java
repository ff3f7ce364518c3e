package com.ralterix.android.takeaway.extensions;

/**
 * Each method returns a fixed constant; nothing is read at runtime.
 */
public abstract class AppFlags {

    public final static boolean enabledByDefault() {
        return true;
    }

    public final static boolean disabledByDefault() {
        return false;
    }

    public final static boolean disabledFlag() {
        return false;
    }

}
