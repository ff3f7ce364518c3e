/*
 * Builds a binding for R.layout.I whose root is a NestedScrollView. It holds final references to a
 * FrameLayout, an ImageView, an AppCompatImageView, five LinearLayout rows and a TextView. bind
 * resolves these nine children one by one and throws a NullPointerException naming the first
 * missing id. The inflate overloads only create the view, optionally add it to parent, and defer
 * to bind.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralterix.android.takeaway.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final LinearLayout fifthMenuRow;

  @NonNull
  public final LinearLayout firstMenuRow;

  @NonNull
  public final LinearLayout fourthMenuRow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @NonNull
  public final LinearLayout secondMenuRow;

  @NonNull
  public final LinearLayout thirdMenuRow;

  /**
   * The five LinearLayout parameters share a type, so passing them in a different order compiles
   * and mixes up firstMenuRow through fifthMenuRow; bind passes them in id order i0, j0, k0, l0,
   * u0.
   */
  public FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout headerContainer, @NonNull ImageView avatarImage,
      @NonNull AppCompatImageView settingsIcon, @NonNull LinearLayout firstMenuRow,
      @NonNull LinearLayout secondMenuRow, @NonNull LinearLayout thirdMenuRow,
      @NonNull LinearLayout fourthMenuRow, @NonNull LinearLayout fifthMenuRow,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.avatarImage = avatarImage;
    this.settingsIcon = settingsIcon;
    this.firstMenuRow = firstMenuRow;
    this.secondMenuRow = secondMenuRow;
    this.thirdMenuRow = thirdMenuRow;
    this.fourthMenuRow = fourthMenuRow;
    this.fifthMenuRow = fifthMenuRow;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated NestedScrollView as the returned view; with true,
    // LayoutInflater would hand back parent, and bind would look for the ids under the wrong root.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in sequence. For example, if R.id.i0 through R.id.k0 resolve but R.id.l0 is
    // absent, the break fires with id equal to R.id.l0, and neither R.id.u0 nor R.id.D1 is
    // checked.
    missingId: {
      id = R.id.I;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.K;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.U;
      AppCompatImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.i0;
      LinearLayout firstMenuRow = ViewBindings.findChildViewById(rootView, id);
      if (firstMenuRow == null) {
        break missingId;
      }

      id = R.id.j0;
      LinearLayout secondMenuRow = ViewBindings.findChildViewById(rootView, id);
      if (secondMenuRow == null) {
        break missingId;
      }

      id = R.id.k0;
      LinearLayout thirdMenuRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdMenuRow == null) {
        break missingId;
      }

      id = R.id.l0;
      LinearLayout fourthMenuRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthMenuRow == null) {
        break missingId;
      }

      id = R.id.u0;
      LinearLayout fifthMenuRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthMenuRow == null) {
        break missingId;
      }

      id = R.id.D1;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; a different root type throws
      // ClassCastException even after all nine views were found.
      return new FragmentMineBinding((NestedScrollView) rootView, headerContainer, avatarImage,
          settingsIcon, firstMenuRow, secondMenuRow, thirdMenuRow, fourthMenuRow, fifthMenuRow,
          nameText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; an id
    // unknown to these resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
