/*
 * Wraps the photo-model layout, a ConstraintLayout root holding a Banner and an indicator
 * TextView, exposing both as fields. Inflating leads to bind, which resolves each child by ID in
 * turn and builds the binding only when all are found, otherwise throwing with the missing ID's
 * name.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.youth.banner.Banner;

public final class ViewPhotoModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final TextView indicator;

  private ViewPhotoModelBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannerView,
      @NonNull TextView indicator) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned by inflate itself because attachToRoot is false; parent only supplies
    // layout params until addView attaches it.
    View root = inflater.inflate(R.layout.view_photo_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoModelBinding bind(@NonNull View rootView) {
    int id;
    // The bannerView lookup runs first, so when both views are missing, bannerView is the ID
    // reported.
    missingId: {
      id = R.id.bannerView;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewPhotoModelBinding((ConstraintLayout) rootView, bannerView, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
