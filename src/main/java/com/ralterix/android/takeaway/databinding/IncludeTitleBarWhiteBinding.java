/*
 * Binds an already inflated tree with a LinearLayout root to seven required children, using the
 * same ids, view types and lookup order as the black title bar binding. Only bind is offered, so
 * the caller supplies a tree it inflated or included itself, and a failed lookup throws instead of
 * returning a partial binding.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.takeaway.R;
import com.ralterix.android.takeaway.views.StatusBarView;

public final class IncludeTitleBarWhiteBinding implements ViewBinding {
  /**
   * The View given to bind, cast to LinearLayout.
   */
  public final LinearLayout rootView;

  public final TextView actionText;

  public final ImageView backIcon;

  public final View divider;

  public final ImageView rightIcon;

  public final TextView subtitleText;

  public final StatusBarView statusBar;

  public final TextView titleText;

  /**
   * Plain assignment with no checks. Non-null fields depend on going through bind.
   */
  public IncludeTitleBarWhiteBinding(LinearLayout rootView, ImageView backIcon,
      ImageView rightIcon, StatusBarView statusBar, View divider, TextView titleText,
      TextView subtitleText, TextView actionText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.rightIcon = rightIcon;
    this.statusBar = statusBar;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks R.id.L, Y, Y0, j1, n1, H1 and M1 in turn. For example, if the first four exist but
   * R.id.n1 is absent, id stays R.id.n1, the H1 and M1 lookups never run, and the exception names
   * n1. Children are searched below rootView, never the root itself.
   */
  public static IncludeTitleBarWhiteBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.L;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.Y;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.Y0;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.j1;
      // Declared as View, so any widget type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.n1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.H1;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.M1;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new IncludeTitleBarWhiteBinding((LinearLayout) rootView, backIcon, rightIcon,
          statusBar, divider, titleText, subtitleText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
