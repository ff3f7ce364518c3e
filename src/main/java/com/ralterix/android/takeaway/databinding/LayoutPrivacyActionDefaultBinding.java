/*
 * Binds the default privacy-action layout: a LinearLayout root with a link text, an agree row, a
 * check image and a disagree button. inflate always inflates detached and adds the view to the
 * parent only on request. bind looks up each required child and either returns a binding holding
 * all four or throws, naming the first id it could not find.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.takeaway.R;

/**
 * Binding for the privacy dialog's default actions: the link line, the agree row with its check mark, disagree.
 */
public final class LayoutPrivacyActionDefaultBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvPrivacyLink;

  public final ShapeLinearLayout sllAgree;

  public final ImageView ivCheck;

  public final ShapeTextView stvDisagree;

  public LayoutPrivacyActionDefaultBinding(LinearLayout rootView, TextView tvPrivacyLink, ShapeLinearLayout sllAgree, ImageView ivCheck, ShapeTextView stvDisagree) {
    this.rootView = rootView;
    this.tvPrivacyLink = tvPrivacyLink;
    this.sllAgree = sllAgree;
    this.ivCheck = ivCheck;
    this.stvDisagree = stvDisagree;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutPrivacyActionDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPrivacyActionDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root; attaching is done by hand
    // below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_privacy_action_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPrivacyActionDefaultBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of the block leaves id naming the
    // view that failed. For example, with sll_agree absent, the loop stops at the second step and
    // the message names sll_agree, not iv_check or stv_disagree.
    missingId: {
      id = R.id.tv_privacy_link;
      // findChildViewById searches the root's descendants, so a view nested deeper in the layout
      // is still found.
      TextView tvPrivacyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyLink == null) {
        break missingId;
      }

      id = R.id.sll_agree;
      ShapeLinearLayout sllAgree = ViewBindings.findChildViewById(rootView, id);
      if (sllAgree == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.stv_disagree;
      ShapeTextView stvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (stvDisagree == null) {
        break missingId;
      }

      return new LayoutPrivacyActionDefaultBinding((LinearLayout) rootView, tvPrivacyLink, sllAgree, ivCheck, stvDisagree);
    }
    // getResourceName gives the "package:id/name" form, which makes the thrown message name the
    // exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
