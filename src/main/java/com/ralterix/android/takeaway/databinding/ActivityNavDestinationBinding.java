/*
 * Binds the navigation destination layout, R.layout.activity_nav_destination. The binding covers a
 * map view, a locate image, an information panel, four text views, and an included title bar
 * wrapped in IncludeTitleBarBlackBinding. inflate builds the tree and hands its root to bind. bind
 * resolves each child by id in order, building the nested title bar binding as soon as its root is
 * found, and throws on the first missing id.
 */
package com.ralterix.android.takeaway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.amap.api.maps.MapView;
import com.ralterix.android.takeaway.R;

public final class ActivityNavDestinationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout infoLayout;

  @NonNull
  public final ImageView locateImage;

  /**
   * Map view from the AMap SDK. This class only finds it and makes no lifecycle calls on it, so
   * that is left to whatever owns the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final IncludeTitleBarBlackBinding titleBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView durationText;

  public ActivityNavDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeLinearLayout infoLayout, @NonNull ImageView locateImage,
      @NonNull MapView mapView, @NonNull IncludeTitleBarBlackBinding titleBar,
      @NonNull TextView nameText, @NonNull TextView addressText, @NonNull TextView distanceText,
      @NonNull TextView durationText) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.locateImage = locateImage;
    this.mapView = mapView;
    this.titleBar = titleBar;
    this.nameText = nameText;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root. The addView below attaches it only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_nav_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavDestinationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so a break leaves it at the first view not found. For example,
    // a missing map_view is reported even if later text views are also absent.
    missingId: {
      id = R.id.ll_info;
      ShapeLinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_locate;
      ImageView locateImage = ViewBindings.findChildViewById(rootView, id);
      if (locateImage == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built immediately, before the remaining text views are looked up. A
      // later missing id therefore still throws after this nested bind has run.
      IncludeTitleBarBlackBinding binding_titleBar = IncludeTitleBarBlackBinding.bind(titleBar);

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityNavDestinationBinding((ConstraintLayout) rootView, infoLayout, locateImage,
          mapView, binding_titleBar, nameText, addressText, distanceText, durationText);
    }
    // getResourceName turns the failed id into its full resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
