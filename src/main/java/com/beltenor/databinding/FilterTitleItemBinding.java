/*
 * Wraps filter_title_item, a ConstraintLayout root holding a RecyclerView under R.id.filterItem
 * and a TextView under R.id.filterTitle. inflate builds the view tree and hands it to bind. bind
 * checks for both children in order and returns a binding with typed references, or throws a
 * NullPointerException naming the first absent ID.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class FilterTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView filterItem;

  @NonNull
  public final TextView filterTitle;

  private FilterTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filterItem, @NonNull TextView filterTitle) {
    this.rootView = rootView;
    this.filterItem = filterItem;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTitleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Example: a layout that has filterTitle but lacks filterItem exits at the first check with id
    // equal to R.id.filterItem. filterTitle is then never looked up, and the message names
    // filterItem.
    missingId: {
      id = R.id.filterItem;
      RecyclerView filterItem = ViewBindings.findChildViewById(rootView, id);
      if (filterItem == null) {
        break missingId;
      }

      id = R.id.filterTitle;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws a ClassCastException even
      // when both children were found.
      return new FilterTitleItemBinding((ConstraintLayout) rootView, filterItem, filterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
