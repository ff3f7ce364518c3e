/*
 * Empty implementation of DialogState that carries no data of its own.
 */
package com.ralterix.android.takeaway.dialog;

public final class DefaultDialogState implements DialogState {
}
