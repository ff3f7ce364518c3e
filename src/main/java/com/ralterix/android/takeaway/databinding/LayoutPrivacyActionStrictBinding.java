/*
 * Binds the strict privacy-action layout, which has a CheckBox where the default layout has a
 * check image, under the same root, link, agree row and disagree button. inflate inflates detached
 * and then calls bind. bind returns a binding only when all four children are found; otherwise it
 * throws a NullPointerException that names the missing id.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.takeaway.R;

/**
 * Binding for the privacy dialog's strict actions: a checkbox that must be ticked before agree is accepted.
 */
public final class LayoutPrivacyActionStrictBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvPrivacyLink;

  public final ShapeLinearLayout sllAgree;

  public final CheckBox checkBox;

  public final ShapeTextView stvDisagree;

  public LayoutPrivacyActionStrictBinding(LinearLayout rootView, TextView tvPrivacyLink, ShapeLinearLayout sllAgree, CheckBox checkBox, ShapeTextView stvDisagree) {
    this.rootView = rootView;
    this.tvPrivacyLink = tvPrivacyLink;
    this.sllAgree = sllAgree;
    this.checkBox = checkBox;
    this.stvDisagree = stvDisagree;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutPrivacyActionStrictBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPrivacyActionStrictBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it comes back as the layout itself; a requested
    // attach calls addView on the parent, which must not be null.
    View root = inflater.inflate(R.layout.layout_privacy_action_strict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPrivacyActionStrictBinding bind(View rootView) {
    int id;
    // The lookups run in layout order and each one sets id first. A missing check_box, say, breaks
    // out with id still set to check_box, so the message names that view.
    missingId: {
      id = R.id.tv_privacy_link;
      TextView tvPrivacyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyLink == null) {
        break missingId;
      }

      id = R.id.sll_agree;
      ShapeLinearLayout sllAgree = ViewBindings.findChildViewById(rootView, id);
      if (sllAgree == null) {
        break missingId;
      }

      id = R.id.check_box;
      // findChildViewById returns null rather than throwing when the id is absent, which is why
      // each result is checked.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.stv_disagree;
      ShapeTextView stvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (stvDisagree == null) {
        break missingId;
      }

      return new LayoutPrivacyActionStrictBinding((LinearLayout) rootView, tvPrivacyLink, sllAgree, checkBox, stvDisagree);
    }
    // The "package:id/name" string from getResourceName is appended to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
