/*
 * Binds view_series_filter, a LinearLayout root containing one SimpleFilterView. inflate produces
 * the tree, optionally adds it to a parent, and passes it to bind. bind resolves filterView below
 * the root and either returns the binding or throws a NullPointerException naming the missing id.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.filter.view.SimpleFilterView;

public final class ViewSeriesFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleFilterView filterView;

  private ViewSeriesFilterBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleFilterView filterView) {
    this.rootView = rootView;
    this.filterView = filterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object that was passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ViewSeriesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeriesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, which bind expects;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_series_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeriesFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // With one required view the block has a single early exit: filterView absent means id holds
    // R.id.filterView.
    missingId: {
      id = R.id.filterView;
      SimpleFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ViewSeriesFilterBinding((LinearLayout) rootView, filterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
