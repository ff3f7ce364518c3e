package com.ralterix.android.takeaway.dialog;

import e7.a_2;

/**
 * Delegates to the interface's static helper, passing this instance.
 */
public final class DialogComponent implements DialogMarker, a_2 {
    @Override
    public d7.a_2 k() {
        return a_2.a_3.a(this);
    }
}
