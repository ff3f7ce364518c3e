/*
 * Gives typed access to the eleven required children of R.layout.P, rooted at a ConstraintLayout.
 * They are a CardView, three ImageViews, a ShapeTextView, a LinearLayout, a RecyclerView, a
 * StatusBarView, a FrameLayout and two TextViews. inflate builds the tree, attaches it if asked,
 * and delegates to bind. bind checks every id before the constructor runs, so it never returns a
 * partly bound instance.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.ralterix.android.takeaway.R;
import com.ralterix.android.takeaway.views.StatusBarView;

public final class FragmentSaveRecordBinding implements ViewBinding {
  /**
   * The same View object passed to bind, narrowed to ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final CardView cardView;

  public final ImageView backIcon;

  public final ShapeTextView shapeText;

  public final TextView countText;

  public final ImageView closeIcon;

  public final FrameLayout adContainer;

  public final RecyclerView recordList;

  public final StatusBarView statusBar;

  public final TextView totalText;

  public final LinearLayout listHeader;

  public final ImageView shareIcon;

  /**
   * The parameter order differs from the field declaration order (for example, shareIcon comes
   * before listHeader here). Anyone calling this constructor must follow the parameter list, as
   * bind does.
   */
  public FragmentSaveRecordBinding(ConstraintLayout rootView, CardView cardView,
      ImageView backIcon, ShapeTextView shapeText, ImageView closeIcon,
      ImageView shareIcon, LinearLayout listHeader,
      RecyclerView recordList, StatusBarView statusBar,
      FrameLayout adContainer, TextView totalText, TextView countText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.backIcon = backIcon;
    this.shapeText = shapeText;
    this.closeIcon = closeIcon;
    this.shareIcon = shareIcon;
    this.listHeader = listHeader;
    this.recordList = recordList;
    this.statusBar = statusBar;
    this.adContainer = adContainer;
    this.totalText = totalText;
    this.countText = countText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to build params
   * from, and the view stays detached.
   */
  public static FragmentSaveRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSaveRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to produce layout params. Attaching is left to the check
    // below, so the view is added at most once.
    View root = inflater.inflate(R.layout.P, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eleven lookups run in a fixed order, and each null breaks out of the labelled block. For
   * example, if the first six resolve and R.id.R0 is missing, id equals R.id.R0, the last four
   * lookups never run, and the message carries R.id.R0's name. A root of another type fails at the
   * ConstraintLayout cast after all lookups pass.
   */
  public static FragmentSaveRecordBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.b;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.e;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.f;
      ShapeTextView shapeText = ViewBindings.findChildViewById(rootView, id);
      if (shapeText == null) {
        break missingId;
      }

      id = R.id.L;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.S;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.g0;
      LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.R0;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.Y0;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.i1;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.M1;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the lookup order's variable
      // names, which happen to match here.
      return new FragmentSaveRecordBinding((ConstraintLayout) rootView, cardView, backIcon,
          shapeText, closeIcon, shareIcon, listHeader, recordList, statusBar, adContainer,
          totalText, countText);
    }
    // Only reached through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
