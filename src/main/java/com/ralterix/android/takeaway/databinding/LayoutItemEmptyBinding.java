/*
 * Binds layout_item_empty by its LinearLayout root only. Both inflate overloads inflate the layout
 * detached, add it to the parent only when asked, then pass the root to bind.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ralterix.android.takeaway.R;

/**
 * The empty-location header; only the root is bound (the open-location button is looked up by id).
 */
public final class LayoutItemEmptyBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LayoutItemEmptyBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutItemEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutItemEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutItemEmptyBinding bind(View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException.
    return new LayoutItemEmptyBinding((LinearLayout) rootView);
  }
}
