/*
 * Binds the login layout, R.layout.activity_login, to typed fields. The fields cover a remember
 * check box, phone and password inputs, an image, a status bar, a login button, a ConstraintLayout
 * section and two text views. inflate builds the tree and hands the root to bind. bind resolves
 * nine children by id in a fixed order and throws on the first one missing. Several fields carry
 * names different from their ids, and the source id is given at each such lookup.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.ralterix.android.takeaway.R;
import com.ralterix.android.takeaway.views.StatusBarView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox rememberCheckBox;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ShapeTextView loginButton;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView privacyText;

  public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox rememberCheckBox, @NonNull EditText phoneInput,
      @NonNull EditText passwordInput, @NonNull ImageView logoImage,
      @NonNull StatusBarView statusBar, @NonNull ShapeTextView loginButton,
      @NonNull ConstraintLayout formLayout, @NonNull TextView agreementText,
      @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.rememberCheckBox = rememberCheckBox;
    this.phoneInput = phoneInput;
    this.passwordInput = passwordInput;
    this.logoImage = logoImage;
    this.statusBar = statusBar;
    this.loginButton = loginButton;
    this.formLayout = formLayout;
    this.agreementText = agreementText;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching, so the returned root
    // is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root. The addView below attaches it only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so a break leaves it at the first view not found. For example,
    // a missing et_password is reported even if later views are also absent.
    missingId: {
      id = R.id.cb_remember;
      CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // logoImage is taken from the view with id iv_back.
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_login;
      ShapeTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // formLayout is the view with id title_bar, which must be a ConstraintLayout here. The
      // assignment casts it, so any other class throws ClassCastException.
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; other root types throw
      // ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, rememberCheckBox, phoneInput,
          passwordInput, logoImage, statusBar, loginButton, formLayout, agreementText, privacyText);
    }
    // getResourceName turns the failed id into its full resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
