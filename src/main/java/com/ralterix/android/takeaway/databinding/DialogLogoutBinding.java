/*
 * Holds just a ConstraintLayout in a public non-final field, which getRoot hands back as is, null
 * if it was never assigned.
 */
package com.ralterix.android.takeaway.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogLogoutBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
