/*
 * Gives typed access to the coupon detail layout: title and code texts, a content area, four
 * icons, four texts, a footer, an action area, a status bar view and a title bar container. bind
 * checks fifteen child ids one after another and builds the binding only when all of them are
 * present. The first absent id is turned into its resource name and thrown in a
 * NullPointerException. Several fields have names that differ from the ids they are read from, so
 * the id, not the field name, tells which view in the layout a field holds.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.ralterix.android.takeaway.R;
import com.ralterix.android.takeaway.views.StatusBarView;

/**
 * 优惠券详情
 */
public final class ActivityCouponDetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView codeText;

  public final ShapeLinearLayout actionLayout;

  public final FrameLayout frameLayout;

  public final ImageView iconFour;

  public final ImageView iconOne;

  public final ImageView iconThree;

  public final ImageView iconTwo;

  public final LinearLayout footerLayout;

  public final ConstraintLayout contentLayout;

  public final StatusBarView statusBar;

  public final TextView textFour;

  public final TextView textOne;

  public final TextView textThree;

  public final TextView textTwo;

  public final TextView titleText;

  /**
   * Parameters come in a different order from the field declarations; bind passes its sixteen
   * arguments by position in this parameter order, so any reordering here must be mirrored in that
   * call.
   */
  public ActivityCouponDetailBinding(ConstraintLayout rootView,
      TextView titleText, TextView codeText, ConstraintLayout contentLayout,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour,
      LinearLayout footerLayout, ShapeLinearLayout actionLayout, StatusBarView statusBar,
      FrameLayout frameLayout, TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.actionLayout = actionLayout;
    this.frameLayout = frameLayout;
    this.iconFour = iconFour;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.statusBar = statusBar;
    this.textFour = textFour;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCouponDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout without attaching it, then adds the view to parent only when asked;
   * attachToParent true with a null parent throws from addView.
   */
  public static ActivityCouponDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layoutRes31, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCouponDetailBinding bind(View rootView) {
    // Any missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      // The titleText field is read from the couponTitleText id.
      id = R.id.couponTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // iconOne is read from the backIcon id, not from an iconOne id.
      id = R.id.backIcon;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.iconThree;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.iconFour;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      ShapeLinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // frameLayout is read from the titleBar id and stays a plain FrameLayout here, unlike the
      // screens above that wrap titleBar in a nested binding.
      id = R.id.titleBar;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which here also matches the lookup
      // order above; the cast requires the layout root to be a ConstraintLayout.
      return new ActivityCouponDetailBinding((ConstraintLayout) rootView, titleText, codeText,
          contentLayout, iconOne, iconTwo, iconThree, iconFour, footerLayout, actionLayout,
          statusBar, frameLayout, textOne, textTwo, textThree, textFour);
    }
    // getResourceName gives the full package:type/entry name for the last id assigned, which is
    // the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
