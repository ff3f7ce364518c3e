/*
 * Pairs a FragmentContainerView with a title bar for layout R.layout.q. inflate creates the tree
 * and calls bind, which on success wraps the view at R.id.i1 in an IncludeTitleBarBlackBinding and
 * returns a new binding. This class itself adds no fragment to the container.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.takeaway.R;

public final class ActivityStubBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final IncludeTitleBarBlackBinding titleBar;

  public ActivityStubBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull IncludeTitleBarBlackBinding titleBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the returned view is
    // the layout root that bind expects; addView below attaches when asked.
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires R.id.fragment_container and R.id.i1 in that order; the first absent one is reported. The root must be
   * a ConstraintLayout or the cast throws.
   */
  @NonNull
  public static ActivityStubBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error report below.
    int id;
    // Breaks leave id set to the lookup that failed, which the code after the block turns into a
    // resource name.
    missingId: {
      id = R.id.fragment_container;
      // The assignment casts the found view to FragmentContainerView, so a plain view with that id
      // throws ClassCastException.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.i1;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      IncludeTitleBarBlackBinding binding_titleBar = IncludeTitleBarBlackBinding.bind(titleBar);

      return new ActivityStubBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps callers from holding a binding with an absent
    // container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
