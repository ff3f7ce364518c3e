/*
 * Holds typed references to the views of layout R.layout.l so callers reach them without their own
 * lookups. Both inflate methods inflate that layout and pass its root to bind. bind finds ten
 * required children by id in a fixed order, wraps the one at R.id.i1 in an
 * IncludeTitleBarWhiteBinding, and hands all of them to the constructor. bind throws at the first
 * id it cannot find, so no looked-up view in an instance it returns is null.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.ralterix.android.takeaway.R;

public final class ActivityRegisterElemeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final AppCompatImageView appImageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ShapeLinearLayout shapeLayout;

  @NonNull
  public final ShapeTextView shapeTextView;

  @NonNull
  public final IncludeTitleBarWhiteBinding titleBar;

  @NonNull
  public final TextView textView;

  public ActivityRegisterElemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText firstEditText, @NonNull EditText secondEditText,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull AppCompatImageView appImageView, @NonNull LinearLayout linearLayout,
      @NonNull ShapeLinearLayout shapeLayout, @NonNull ShapeTextView shapeTextView,
      @NonNull IncludeTitleBarWhiteBinding titleBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.appImageView = appImageView;
    this.linearLayout = linearLayout;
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
  public static ActivityRegisterElemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterElemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params.
    // addView below does the attaching, and bind gets the layout's own root rather than the parent
    // that an attaching inflate would return.
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterElemeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error report below.
    int id;
    // Each failed check breaks out with id still set to the id that failed, so only the first
    // missing view in this order is reported; when all are present, the return inside the block
    // skips the throw.
    missingId: {
      id = R.id.E;
      // The lookup searches the views under the root, not the root itself. The assignment casts
      // the generic result, so a view with this id but another type fails with ClassCastException.
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.G;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.Q;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.X;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.a0;
      AppCompatImageView appImageView = ViewBindings.findChildViewById(rootView, id);
      if (appImageView == null) {
        break missingId;
      }

      id = R.id.f0;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.V0;
      ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = R.id.h1;
      ShapeTextView shapeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView == null) {
        break missingId;
      }

      id = R.id.i1;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The include's root is checked before its own binding is built, and that binding does its
      // own child lookups before R.id.p1 is tried.
      IncludeTitleBarWhiteBinding binding_titleBar = IncludeTitleBarWhiteBinding.bind(titleBar);

      id = R.id.p1;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityRegisterElemeBinding((ConstraintLayout) rootView, firstEditText,
          secondEditText, firstImageView, secondImageView, appImageView, linearLayout, shapeLayout,
          shapeTextView, binding_titleBar, textView);
    }
    // Example: with R.id.E and R.id.G found but R.id.Q absent, id is R.id.Q here, and the message
    // ends with that id's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means bind never hands out a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
