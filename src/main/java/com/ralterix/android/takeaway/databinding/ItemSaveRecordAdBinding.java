/*
 * getRoot returns the public rootView CardView field, which callers must assign before using it.
 */
package com.ralterix.android.takeaway.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemSaveRecordAdBinding implements ViewBinding {
  public CardView rootView;

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
