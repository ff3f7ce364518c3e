/*
 * ViewBinding whose getRoot returns the public rootView ConstraintLayout field, which callers must
 * assign before calling it.
 */
package com.ralterix.android.takeaway.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCouponListBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
