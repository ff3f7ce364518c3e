/*
 * Holds typed references to the views of R.layout.J. The root is a NestedScrollView, and it has
 * eight required children: a CardView, five ImageViews, a FrameLayout and a ShapeLinearLayout.
 * inflate builds the tree and passes it to bind. bind can also take a tree inflated elsewhere, and
 * it creates an instance only once every child has been found.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.ralterix.android.takeaway.R;

public final class FragmentMoneySavingTipsBinding implements ViewBinding {
  /**
   * The same View object that bind received, narrowed to NestedScrollView.
   */
  public final NestedScrollView rootView;

  public final CardView cardView;

  public final ImageView bannerImage;

  public final ImageView closeButton;

  public final ImageView firstTipImage;

  public final FrameLayout adContainer;

  public final ShapeLinearLayout contentLayout;

  public final ImageView secondTipImage;

  public final ImageView thirdTipImage;

  /**
   * Only stores references and checks nothing, so bind is the path that ensures every field is
   * non-null.
   */
  public FragmentMoneySavingTipsBinding(NestedScrollView rootView,
      CardView cardView, ImageView firstTipImage, ImageView secondTipImage,
      ImageView thirdTipImage, ImageView closeButton, FrameLayout adContainer,
      ImageView bannerImage, ShapeLinearLayout contentLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.firstTipImage = firstTipImage;
    this.secondTipImage = secondTipImage;
    this.thirdTipImage = thirdTipImage;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
    this.bannerImage = bannerImage;
    this.contentLayout = contentLayout;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentMoneySavingTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMoneySavingTipsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. The flag is
    // forced to false so that attaching happens at most once, through the check below.
    View root = inflater.inflate(R.layout.J, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null from any lookup breaks out of the labelled block. For example, if R.id.a and R.id.j
   * resolve but R.id.l does not, id still holds R.id.l, the five later lookups never run, and the
   * exception names R.id.l.
   */
  public static FragmentMoneySavingTipsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.a;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.j;
      ImageView firstTipImage = ViewBindings.findChildViewById(rootView, id);
      if (firstTipImage == null) {
        break missingId;
      }

      id = R.id.l;
      ImageView secondTipImage = ViewBindings.findChildViewById(rootView, id);
      if (secondTipImage == null) {
        break missingId;
      }

      id = R.id.m;
      ImageView thirdTipImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdTipImage == null) {
        break missingId;
      }

      id = R.id.q;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.v;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.Z;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.e0;
      ShapeLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a NestedScrollView.
      return new FragmentMoneySavingTipsBinding((NestedScrollView) rootView, cardView,
          firstTipImage, secondTipImage, thirdTipImage, closeButton, adContainer, bannerImage,
          contentLayout);
    }
    // Reached only through a break. getResourceName turns the failed id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
