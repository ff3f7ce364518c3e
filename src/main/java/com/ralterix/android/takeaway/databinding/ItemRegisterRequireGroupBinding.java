/*
 * ViewBinding whose getRoot returns the public rootView LinearLayout field, which must be assigned
 * before use.
 */
package com.ralterix.android.takeaway.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemRegisterRequireGroupBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
