/*
 * Carries one public ConstraintLayout field and no lookups; getRoot returns that field, which
 * stays null until a caller assigns it.
 */
package com.ralterix.android.takeaway.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogProtocolTipBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
