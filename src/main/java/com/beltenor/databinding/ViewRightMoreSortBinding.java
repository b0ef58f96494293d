/*
 * Wraps the right-more-sort layout, a ConstraintLayout root holding a more ImageView and a save
 * TextView. bind looks up more, then save, and builds the binding only when both exist, otherwise
 * throwing with the first missing ID's resource name. inflate creates the tree and hands its root
 * to bind.
 */
package com.beltenor.databinding;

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

import com.beltenor.R;

public final class ViewRightMoreSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView save;

  private ViewRightMoreSortBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView more,
      @NonNull TextView save) {
    this.rootView = rootView;
    this.more = more;
    this.save = save;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRightMoreSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRightMoreSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root rather than parent; the optional
    // attach happens with addView.
    View root = inflater.inflate(R.layout.view_right_more_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRightMoreSortBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, the break leaves id set to that view's ID; more is checked
    // first, so it is named if both are missing.
    missingId: {
      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewRightMoreSortBinding((ConstraintLayout) rootView, more, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
