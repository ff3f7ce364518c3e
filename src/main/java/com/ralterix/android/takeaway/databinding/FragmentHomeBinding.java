/*
 * Turns R.layout.H, or a view already inflated from it, into a binding with final references to a
 * Banner, a CircleIndicator, a FrameLayout, a LinearLayout, the StatusBarView and two
 * ShapeTextView buttons. The inflate path always goes through bind, which resolves seven ids one
 * after another and throws a NullPointerException naming the first id it cannot find. Callers then
 * read the views straight off the fields, and no view is looked up again later.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.ralterix.android.takeaway.R;
import com.ralterix.android.takeaway.views.StatusBarView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ShapeTextView leftButton;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ShapeTextView rightButton;

  /**
   * Parameters arrive in the order bind discovers the views, which differs from the field order.
   * leftButton and rightButton share a type, so passing them in the wrong slot compiles without
   * complaint.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull CircleIndicator indicator, @NonNull FrameLayout contentContainer,
      @NonNull LinearLayout sectionContainer, @NonNull StatusBarView statusBar,
      @NonNull ShapeTextView leftButton, @NonNull ShapeTextView rightButton) {
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
    this.contentContainer = contentContainer;
    this.sectionContainer = sectionContainer;
    this.statusBar = statusBar;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is left to the addView below so that
    // bind receives the inflated root.
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is declared outside the labeled block so the code after it can still read
    // the last id tried; with seven lookups, a failure at R.id.e1 means the first five resolved.
    missingId: {
      id = R.id.c;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.d;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.I;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.p0;
      LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.Y0;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.e1;
      ShapeTextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.f1;
      ShapeTextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; the cast throws ClassCastException otherwise.
      return new FragmentHomeBinding((ConstraintLayout) rootView, banner, indicator,
          contentContainer, sectionContainer, statusBar, leftButton, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
