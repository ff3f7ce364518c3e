/*
 * Binds the coupon order payment layout, R.layout.activity_coupon_order_pay, to fourteen typed
 * fields: the ConstraintLayout root plus thirteen children that bind resolves by id. inflate
 * builds the tree and passes its root to bind. bind checks the children in a fixed order and
 * throws on the first one missing, so an instance produced by inflate or bind has every field set.
 * Several fields are named differently from the ids they come from, and the source id is noted at
 * those lookups.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.ralterix.android.takeaway.R;
import com.ralterix.android.takeaway.views.StatusBarView;

public final class ActivityCouponOrderPayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView submitButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout firstOptionLayout;

  @NonNull
  public final ShapeLinearLayout shapeLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView totalText;

  public ActivityCouponOrderPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTextView submitButton, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull LinearLayout firstOptionLayout, @NonNull ShapeLinearLayout shapeLayout,
      @NonNull LinearLayout bottomLayout, @NonNull StatusBarView statusBar,
      @NonNull FrameLayout container, @NonNull TextView priceText, @NonNull TextView timeText,
      @NonNull TextView codeText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstOptionLayout = firstOptionLayout;
    this.shapeLayout = shapeLayout;
    this.bottomLayout = bottomLayout;
    this.statusBar = statusBar;
    this.container = container;
    this.priceText = priceText;
    this.timeText = timeText;
    this.codeText = codeText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching, so the returned root
    // is detached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the root. The addView below attaches
    // it only when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_coupon_order_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponOrderPayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Each lookup first stores its id, so a break reaches the error path with id naming the view
    // that was not found.
    missingId: {
      // Lookup order decides which id is reported when several are missing: only the first absent
      // one in this sequence, starting with btn_submit, reaches the error.
      id = R.id.btn_submit;
      ShapeTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // firstImage is taken from the view with id iv_back.
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.iv_second;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.iv_third;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.ll_first_option;
      LinearLayout firstOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionLayout == null) {
        break missingId;
      }

      id = R.id.shape_layout;
      ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The title_bar view is stored as a FrameLayout in the container field. Because the generic
      // result is cast on assignment, a view of another class under that id throws
      // ClassCastException.
      id = R.id.title_bar;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // totalText is taken from the view with id tv_title.
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root must be one; otherwise a
      // ClassCastException is thrown here.
      return new ActivityCouponOrderPayBinding((ConstraintLayout) rootView, submitButton,
          firstImage, secondImage, thirdImage, firstOptionLayout, shapeLayout, bottomLayout,
          statusBar, container, priceText, timeText, codeText, totalText);
    }
    // id still holds the failed lookup, so getResourceName yields that view's full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
