/*
 * Binds the filter_item1 layout, a LinearLayout root holding a RecyclerView and a TextView, to
 * typed fields. The inflate overloads inflate the layout, optionally attach it, and call bind.
 * bind checks the two ids in order and throws naming the first one it cannot find.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class FilterItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterItem;

  @NonNull
  public final TextView filterTitle;

  private FilterItem1Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView filterItem,
      @NonNull TextView filterTitle) {
    this.rootView = rootView;
    this.filterItem = filterItem;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false and attaches below, so bind always gets the layout root instead of the parent.
    View root = inflater.inflate(R.layout.filter_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItem1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Leaves at the first null lookup; if filterItem is absent, filterTitle is never looked up.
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

      // Reached only when both views exist; the root must be a LinearLayout for the cast.
      return new FilterItem1Binding((LinearLayout) rootView, filterItem, filterTitle);
    }
    // For example, a missing filterTitle leaves id at R.id.filterTitle, and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
