/*
 * Caches the result of compute: the first get runs it once under a lock, checked twice through a
 * volatile flag, and every later call returns the stored value, ignoring its input.
 */
package com.ralterix.android.ad.utils;

public abstract class LazyValue {
    public volatile boolean initialized = false;
    public Object value;

    public abstract Object compute(Object input);

    public Object get(Object input) {
        if (initialized) {
            return value;
        } else {
            synchronized (this) {
                if (!initialized) {
                    value = compute(input);
                    initialized = true;
                }
            }
            return value;
        }
    }
}
