/*
 * Binds the feedback layout, R.layout.activity_feedback, whose root is a LinearLayout holding two
 * inputs, a submit button, a counter text and an included title bar. bind resolves the plain
 * children by id and wraps the title_bar view in an IncludeTitleBarBlackBinding. The title bar's
 * own children are therefore reached through that nested object rather than through fields here. A
 * missing child makes bind throw with the child's resource name.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.ralterix.android.takeaway.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final EditText contactInput;

  @NonNull
  public final ShapeTextView submitButton;

  /**
   * Nested binding for the included title bar layout, built in bind from the view with id
   * title_bar.
   */
  @NonNull
  public final IncludeTitleBarBlackBinding titleBar;

  @NonNull
  public final TextView countText;

  public ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText contentInput,
      @NonNull EditText contactInput, @NonNull ShapeTextView submitButton,
      @NonNull IncludeTitleBarBlackBinding titleBar, @NonNull TextView countText) {
    this.rootView = rootView;
    this.contentInput = contentInput;
    this.contactInput = contactInput;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root. The addView below attaches it only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      // contactInput is taken from the view with id et_phone.
      id = R.id.et_phone;
      EditText contactInput = ViewBindings.findChildViewById(rootView, id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ShapeTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The found include root is wrapped in its own binding. Errors raised inside that bind call
      // do not pass through this method's missingId path.
      IncludeTitleBarBlackBinding binding_titleBar = IncludeTitleBarBlackBinding.bind(titleBar);

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; other root types throw ClassCastException.
      return new ActivityFeedbackBinding((LinearLayout) rootView, contentInput, contactInput,
          submitButton, binding_titleBar, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
