/*
 * Holds typed references to the header bar, the line view and the parameter RecyclerView of the
 * activity_param layout, so callers do not need to look them up by ID. Both inflate overloads
 * build the layout detached, attach it to the parent only if asked, and then pass the root to
 * bind. bind looks up each child in a fixed order and builds the binding only after all three are
 * found. The first absent ID ends the search and raises a NullPointerException that names it, so a
 * partly filled binding is never returned.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.norritor.TopBarView;

public final class ActivityParamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView paramRecyclerView;

  /**
   * Private, so bind is the only way to get an instance, and every field it sets has already
   * passed a null check.
   */
  private ActivityParamBinding(@NonNull ConstraintLayout rootView, @NonNull TopBarView header,
      @NonNull View line, @NonNull RecyclerView paramRecyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.line = line;
    this.paramRecyclerView = paramRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params while attaching is held back; if attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.paramRecyclerView;
      RecyclerView paramRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paramRecyclerView == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top element is not a ConstraintLayout fails
      // here with ClassCastException even when all three children exist.
      return new ActivityParamBinding((ConstraintLayout) rootView, header, line, paramRecyclerView);
    }
    // id still holds the last ID tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
