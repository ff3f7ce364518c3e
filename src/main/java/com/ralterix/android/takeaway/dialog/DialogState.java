/*
 * Empty marker type; DefaultDialogState is its only implementation shown here.
 */
package com.ralterix.android.takeaway.dialog;

public interface DialogState {
}
