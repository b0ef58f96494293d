/*
 * Wraps the series_type_item layout, a LinearLayout root holding one TextView, so callers reach
 * that view through a typed field instead of repeated lookups. Either inflate overload creates the
 * layout and hands its root to bind, which finds the child by ID and builds the instance. bind can
 * also be called on a view tree that already exists.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class SeriesTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView seriesType;

  private SeriesTypeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView seriesType) {
    this.rootView = rootView;
    this.seriesType = seriesType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root rather than parent, while
    // parent still supplies layout params. When attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.series_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesTypeItemBinding bind(@NonNull View rootView) {
    // id holds the ID of the first missing child view for the error message.
    int id;
    missingId: {
      id = R.id.seriesType;
      TextView seriesType = ViewBindings.findChildViewById(rootView, id);
      if (seriesType == null) {
        break missingId;
      }

      return new SeriesTypeItemBinding((LinearLayout) rootView, seriesType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
