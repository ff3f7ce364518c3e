/*
 * Binds R.layout.O, rooted at a LinearLayout, to typed fields for a RecyclerView, a StatusBarView,
 * a ConstraintLayout and a TextView. inflate creates the tree and hands it to bind, and bind also
 * works on a tree inflated elsewhere. Every field is final and is filled only after all four
 * lookups succeed.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.takeaway.R;
import com.ralterix.android.takeaway.views.StatusBarView;

public final class FragmentNearBinding implements ViewBinding {
  /**
   * The View given to bind, cast to LinearLayout.
   */
  public final LinearLayout rootView;

  public final ConstraintLayout contentLayout;

  public final RecyclerView recyclerView;

  public final StatusBarView statusBar;

  public final TextView titleText;

  /**
   * The parameter order differs from the field order, so match the parameter list, as bind does.
   */
  public FragmentNearBinding(LinearLayout rootView, RecyclerView recyclerView,
      StatusBarView statusBar, ConstraintLayout contentLayout, TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentNearBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNearBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The flag is forced to false and then honoured by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.O, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order R.id.Q0, R.id.Y0, R.id.i1, R.id.M1. The first null breaks out with id
   * still set to that entry, so the message names it. A root that is not a LinearLayout fails at
   * the cast instead, after all four lookups pass.
   */
  public static FragmentNearBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.Q0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Y0;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.i1;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.M1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentNearBinding((LinearLayout) rootView, recyclerView, statusBar,
          contentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
