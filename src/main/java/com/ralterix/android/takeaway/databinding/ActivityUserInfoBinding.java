/*
 * Exposes five required views of layout R.layout.r through final fields, one of them wrapped as an
 * IncludeTitleBarBlackBinding. inflate builds the tree and calls bind, which looks up R.id.K,
 * R.id.W0, R.id.d1, R.id.i1 and R.id.D1 in that order and constructs the binding once all are
 * present. The first id that cannot be found is named in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.ralterix.android.takeaway.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ShapeLinearLayout shapeLayout;

  @NonNull
  public final ShapeTextView shapeTextView;

  /**
   * Holds the wrapped include, not the raw view found at R.id.i1.
   */
  @NonNull
  public final IncludeTitleBarBlackBinding titleBar;

  @NonNull
  public final TextView textView;

  public ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ShapeLinearLayout shapeLayout,
      @NonNull ShapeTextView shapeTextView, @NonNull IncludeTitleBarBlackBinding titleBar,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.shapeLayout = shapeLayout;
    this.shapeTextView = shapeTextView;
    this.titleBar = titleBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes bind receive this layout's root; the parent, when given, only
    // shapes layout params until addView attaches.
    View root = inflater.inflate(R.layout.r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error report below.
    int id;
    // id is reassigned before every lookup, so at a break it names the failed one.
    missingId: {
      id = R.id.K;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.W0;
      ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.d1;
      ShapeTextView shapeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView == null) {
        break missingId;
      }

      id = R.id.i1;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built before R.id.D1 is checked, so a layout missing only the TextView still runs the
      // title bar's own lookups first.
      IncludeTitleBarBlackBinding binding_titleBar = IncludeTitleBarBlackBinding.bind(titleBar);

      id = R.id.D1;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting to ConstraintLayout here makes any other root type fail only after all lookups
      // have succeeded.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, imageView, shapeLayout,
          shapeTextView, binding_titleBar, textView);
    }
    // Example: with everything found except R.id.D1, id is R.id.D1 and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
