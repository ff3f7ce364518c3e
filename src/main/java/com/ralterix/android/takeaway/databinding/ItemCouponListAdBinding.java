/*
 * getRoot hands back the public adContainer FrameLayout field, which stays null until a caller
 * assigns it.
 */
package com.ralterix.android.takeaway.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemCouponListAdBinding implements ViewBinding {
  public FrameLayout adContainer;

  @Override
  public FrameLayout getRoot() {
    return adContainer;
  }
}
