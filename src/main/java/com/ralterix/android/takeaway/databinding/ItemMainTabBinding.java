/*
 * Binds R.layout.Z, rooted at a ConstraintLayout, to an ImageView and a TextView found under
 * R.id.tab_icon and R.id.tab_text. inflate builds the tree and passes it to bind, which either
 * fills both fields or throws.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.takeaway.R;

public final class ItemMainTabBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView tabIcon;

  public final TextView tabText;

  public ItemMainTabBinding(ConstraintLayout rootView, ImageView tabIcon, TextView tabText) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabText = tabText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMainTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMainTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The flag is forced to false so the view is added at most once, by the explicit addView.
    View root = inflater.inflate(R.layout.Z, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If tab_icon is absent, the tab_text lookup never runs and the message names tab_icon. If only
   * tab_text is absent, id has already moved on, so the message names tab_text.
   */
  public static ItemMainTabBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMainTabBinding((ConstraintLayout) rootView, tabIcon, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
