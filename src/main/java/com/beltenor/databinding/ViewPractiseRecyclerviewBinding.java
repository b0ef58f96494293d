/*
 * Wraps the practise list layout: a LinearLayout root with an empty-state NestedScrollView, its
 * ImageView, and a PractiseListScrollView. bind resolves the three children by ID in that order
 * and returns a binding holding them, or throws naming the first missing ID. inflate creates the
 * view tree and hands its root to bind, optionally adding it to a parent first.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.PractiseListScrollView;

public final class ViewPractiseRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as NestedScrollView, so the layout element with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final NestedScrollView noData;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final PractiseListScrollView practiseListScrollView;

  private ViewPractiseRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView noData, @NonNull ImageView noDataImage,
      @NonNull PractiseListScrollView practiseListScrollView) {
    this.rootView = rootView;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.practiseListScrollView = practiseListScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPractiseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPractiseRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the inflated LinearLayout, which bind then
    // casts; attaching with true would return the parent instead.
    View root = inflater.inflate(R.layout.view_practise_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPractiseRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID just searched, so the thrown
    // message names exactly that view.
    missingId: {
      id = R.id.noData;
      NestedScrollView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.practiseListScrollView;
      // The lookup result is assigned as PractiseListScrollView, so the view found under this ID
      // has to be of that type.
      PractiseListScrollView practiseListScrollView = ViewBindings.findChildViewById(rootView, id);
      if (practiseListScrollView == null) {
        break missingId;
      }

      // The root cast to LinearLayout fails with ClassCastException if the layout root changes
      // type.
      return new ViewPractiseRecyclerviewBinding((LinearLayout) rootView, noData, noDataImage,
          practiseListScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
