package com.ralterix.android.takeaway.dialog;

/**
 * 对话框标记接口
 */
public interface DialogMarker {
}
