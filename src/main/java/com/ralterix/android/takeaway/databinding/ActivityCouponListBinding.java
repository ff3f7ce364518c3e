/*
 * Binds the coupon list screen: back icon, coupon RecyclerView, status bar view, title bar
 * container and title text. bind fetches them in that order and returns only once all five exist;
 * otherwise it throws with the first missing id. For example, if both statusBar and titleText were
 * absent, the message would name statusBar.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.takeaway.R;
import com.ralterix.android.takeaway.views.StatusBarView;

/**
 * 优惠券列表
 */
public final class ActivityCouponListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView backIcon;

  public final RecyclerView couponList;

  public final FrameLayout frameLayout;

  public final StatusBarView statusBar;

  public final TextView titleText;

  /**
   * Parameter order puts statusBar before frameLayout, the reverse of the field declarations, and
   * bind relies on this order by position.
   */
  public ActivityCouponListBinding(ConstraintLayout rootView,
      ImageView backIcon, RecyclerView couponList,
      StatusBarView statusBar, FrameLayout frameLayout,
      TextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.couponList = couponList;
    this.frameLayout = frameLayout;
    this.statusBar = statusBar;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCouponListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCouponListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters; the view is attached by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layoutRes33, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCouponListBinding bind(View rootView) {
    // Any missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.couponList;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The frameLayout field is read from the titleBar id and kept as a raw FrameLayout, with no
      // nested binding.
      id = R.id.titleBar;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails with a
      // ClassCastException.
      return new ActivityCouponListBinding((ConstraintLayout) rootView, backIcon, couponList,
          statusBar, frameLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
