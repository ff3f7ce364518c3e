/*
 * Binds the city chooser layout: a shape-styled button, a side index bar, the city RecyclerView
 * and a nested title bar binding. Inflation always goes through bind. bind resolves the four
 * children in the order cityButton, sideIndexBar, cityList, titleBar and stops at the first one
 * that is absent, so only that id appears in the exception.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.ralterix.android.takeaway.R;
import com.ralterix.android.takeaway.views.SideIndexBar;

public final class ActivityChooseCityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ShapeTextView cityButton;

  public final SideIndexBar sideIndexBar;

  public final RecyclerView cityList;

  public final IncludeTitleBarBlackBinding titleBar;

  public ActivityChooseCityBinding(ConstraintLayout rootView,
      ShapeTextView cityButton, SideIndexBar sideIndexBar,
      RecyclerView cityList, IncludeTitleBarBlackBinding titleBar) {
    this.rootView = rootView;
    this.cityButton = cityButton;
    this.sideIndexBar = sideIndexBar;
    this.cityList = cityList;
    this.titleBar = titleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  public static ActivityChooseCityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; the view joins it through addView
   * only when attachToParent is true, which needs a non-null parent.
   */
  public static ActivityChooseCityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layoutRes29, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChooseCityBinding bind(View rootView) {
    // Any missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.cityButton;
      ShapeTextView cityButton = ViewBindings.findChildViewById(rootView, id);
      if (cityButton == null) {
        break missingId;
      }

      id = R.id.sideIndexBar;
      SideIndexBar sideIndexBar = ViewBindings.findChildViewById(rootView, id);
      if (sideIndexBar == null) {
        break missingId;
      }

      id = R.id.cityList;
      RecyclerView cityList = ViewBindings.findChildViewById(rootView, id);
      if (cityList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      IncludeTitleBarBlackBinding binding_titleBar = IncludeTitleBarBlackBinding.bind(titleBar);

      // Only the root is cast, and it must be a ConstraintLayout; the titleBar field holds the
      // nested binding made above, not the raw view.
      return new ActivityChooseCityBinding((ConstraintLayout) rootView, cityButton, sideIndexBar,
          cityList, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
