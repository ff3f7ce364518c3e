/*
 * Collects the progress bar, loading view, web view container and title bar of layout R.layout.p
 * into typed fields. inflate creates the tree and passes its root to bind, which resolves four ids
 * in order, wraps the view at R.id.i1 in an IncludeTitleBarBlackBinding, and builds the instance.
 * Unlike the other bindings here, the root is a LinearLayout, so bind casts to that type.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.takeaway.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;

public final class ActivitySimpleBrowserBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of another type fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final QMUILoadingView loadingView;

  @NonNull
  public final QMUIWebViewContainer webViewContainer;

  @NonNull
  public final IncludeTitleBarBlackBinding titleBar;

  public ActivitySimpleBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull QMUILoadingView loadingView,
      @NonNull QMUIWebViewContainer webViewContainer, @NonNull IncludeTitleBarBlackBinding titleBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.loadingView = loadingView;
    this.webViewContainer = webViewContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root; if requested, addView attaches it
    // afterwards.
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleBrowserBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error report below.
    int id;
    // A break leaves id at the first id not found, which is the one reported.
    missingId: {
      id = R.id.y0;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.B0;
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.C0;
      QMUIWebViewContainer webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = R.id.i1;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      IncludeTitleBarBlackBinding binding_titleBar = IncludeTitleBarBlackBinding.bind(titleBar);

      return new ActivitySimpleBrowserBinding((LinearLayout) rootView, progressBar, loadingView,
          webViewContainer, binding_titleBar);
    }
    // Example: if R.id.y0 is found but R.id.B0 is not, R.id.C0 and R.id.i1 are never searched, and
    // the message names R.id.B0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
