/*
 * Holds typed references to the views of the about screen layout, so callers do not need their own
 * findViewById calls. Both inflate overloads build the view tree and hand it to bind. bind looks
 * up each required child by id in a fixed order and either returns a filled binding or throws,
 * naming the first id it could not find. The title bar is kept as its own nested binding rather
 * than as a plain view.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.extrainfo.ExtraInfoLayout;
import com.ralterix.android.takeaway.R;

/**
 * 关于我们
 */
public final class ActivityAboutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ExtraInfoLayout extraInfoLayout;

  public final LinearLayout layoutSecond;

  public final LinearLayout layoutThird;

  /**
   * Nested binding created by IncludeTitleBarBlackBinding.bind from the view with id titleBar, not
   * the raw view itself.
   */
  public final IncludeTitleBarBlackBinding titleBar;

  public final TextView aboutText;

  public ActivityAboutBinding(LinearLayout rootView,
      ExtraInfoLayout extraInfoLayout, LinearLayout layoutSecond,
      LinearLayout layoutThird, IncludeTitleBarBlackBinding titleBar,
      TextView aboutText) {
    this.rootView = rootView;
    this.extraInfoLayout = extraInfoLayout;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.titleBar = titleBar;
    this.aboutText = aboutText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated with attachToParent false and then added by hand, so parent only
   * supplies layout parameters during inflation; if attachToParent is true and parent is null,
   * addView throws a NullPointerException.
   */
  public static ActivityAboutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layoutRes27, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAboutBinding bind(View rootView) {
    // Any missing child view breaks out of the block and its id is reported.
    int id;
    missingId: {
      id = R.id.extraInfoLayout;
      ExtraInfoLayout extraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }

      id = R.id.layoutSecond;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.layoutThird;
      LinearLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      IncludeTitleBarBlackBinding binding_titleBar = IncludeTitleBarBlackBinding.bind(titleBar);

      id = R.id.aboutText;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, extraInfoLayout, layoutSecond,
          layoutThird, binding_titleBar, aboutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
