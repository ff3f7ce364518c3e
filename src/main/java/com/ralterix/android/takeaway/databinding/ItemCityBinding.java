/*
 * getRoot returns the public rootView LinearLayout field, which callers must set first.
 */
package com.ralterix.android.takeaway.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemCityBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
