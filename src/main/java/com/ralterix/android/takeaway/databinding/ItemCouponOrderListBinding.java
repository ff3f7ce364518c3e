/*
 * getRoot returns the public, mutable rootView ShapeConstraintLayout field, which remains null
 * until a caller sets it.
 */
package com.ralterix.android.takeaway.databinding;

import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeConstraintLayout;

public final class ItemCouponOrderListBinding implements ViewBinding {
  public ShapeConstraintLayout rootView;

  @Override
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }
}
