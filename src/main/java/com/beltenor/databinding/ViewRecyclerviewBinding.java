/*
 * Wraps a layout whose root is itself a RecyclerView, so no child lookup is needed. bind checks
 * for null, casts the root, and stores the same object in both rootView and recyclerView.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.beltenor.R;

public final class ViewRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewRecyclerviewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecyclerviewBinding bind(@NonNull View rootView) {
    // Explicit check because no ID lookup follows that would fail on a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // recyclerView and rootView are one object; a layout whose root is not a RecyclerView makes
    // this cast throw.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ViewRecyclerviewBinding((RecyclerView) rootView, recyclerView);
  }
}
