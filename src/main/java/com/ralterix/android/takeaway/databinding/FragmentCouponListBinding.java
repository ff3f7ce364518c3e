/*
 * Builds a binding for the layout R.layout.G holding a Banner, an ImageView, a RecyclerView, the
 * app's StatusBarView and a title TextView under a ConstraintLayout root. inflate only inflates
 * and optionally attaches. bind does the work, resolving the five children in a set order and
 * failing with a NullPointerException on the first absent one, so every field of a returned
 * binding is non-null.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.takeaway.R;
import com.ralterix.android.takeaway.views.StatusBarView;
import com.youth.banner.Banner;

public final class FragmentCouponListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView titleText;

  public FragmentCouponListBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageView imageView, @NonNull RecyclerView couponList,
      @NonNull StatusBarView statusBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.banner = banner;
    this.imageView = imageView;
    this.couponList = couponList;
    this.statusBar = statusBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed when attachToParent is false; the root then gets no parent layout
    // params and stays detached.
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run banner, imageView, couponList, statusBar, titleText. When several ids are
      // missing, only the first in this order is reported; for example, with both couponList and
      // titleText absent, the message names R.id.R0.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.a0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.R0;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.Y0;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.M1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout holds only if the layout root has that type; otherwise
      // ClassCastException is thrown even though every child was found.
      return new FragmentCouponListBinding((ConstraintLayout) rootView, banner, imageView,
          couponList, statusBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
