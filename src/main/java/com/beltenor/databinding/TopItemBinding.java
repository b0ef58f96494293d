/*
 * Binds the top_item layout, whose root is a LinearLayout holding a checkin_at TextView. bind
 * performs one lookup by id and reuses the root for both rootView and rootTitle.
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

public final class TopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkinAt;

  @NonNull
  public final LinearLayout rootTitle;

  private TopItemBinding(@NonNull LinearLayout rootView, @NonNull TextView checkinAt,
      @NonNull LinearLayout rootTitle) {
    this.rootView = rootView;
    this.checkinAt = checkinAt;
    this.rootTitle = rootTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // The only break comes from the checkin_at lookup, so when the block exits, id is always
    // R.id.checkin_at.
    missingId: {
      id = R.id.checkin_at;
      TextView checkinAt = ViewBindings.findChildViewById(rootView, id);
      if (checkinAt == null) {
        break missingId;
      }

      // rootTitle is the root itself, not a child, so it and rootView are the same object. A root
      // that is not a LinearLayout fails this cast.
      LinearLayout rootTitle = (LinearLayout) rootView;

      return new TopItemBinding((LinearLayout) rootView, checkinAt, rootTitle);
    }
    // Reached only when checkin_at was not found; the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
