/*
 * Binds the sub_video_item layout, a ConstraintLayout root with seven named descendants: two
 * ImageViews, a nested ConstraintLayout, a RelativeLayout and three TextViews. inflate creates the
 * tree detached, optionally adds it to parent, and then calls bind. bind looks up each child by ID
 * in field order and builds the binding only when every lookup succeeds.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class SubVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ConstraintLayout playRoot;

  @NonNull
  public final RelativeLayout right;

  @NonNull
  public final TextView subTime;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView text;

  private SubVideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView next, @NonNull ConstraintLayout playRoot, @NonNull RelativeLayout right,
      @NonNull TextView subTime, @NonNull TextView subTitle, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.next = next;
    this.playRoot = playRoot;
    this.right = right;
    this.subTime = subTime;
    this.subTitle = subTitle;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, which is what bind needs.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sub_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubVideoItemBinding bind(@NonNull View rootView) {
    // id holds the ID of the first missing child view for the error message.
    int id;
    // A null result from any lookup breaks here to the throw, so only the first missing ID is
    // reported. For example, if icon and next exist but playRoot does not, the message names
    // playRoot, and right, subTime, subTitle and text are never looked up.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.playRoot;
      // The lookup result is cast to the type of the variable it is assigned to. A view with this
      // ID but of another class therefore fails with ClassCastException rather than with the
      // missing-view error.
      ConstraintLayout playRoot = ViewBindings.findChildViewById(rootView, id);
      if (playRoot == null) {
        break missingId;
      }

      id = R.id.right;
      RelativeLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.subTime;
      TextView subTime = ViewBindings.findChildViewById(rootView, id);
      if (subTime == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; all the children have already been found
      // before this cast is tried.
      return new SubVideoItemBinding((ConstraintLayout) rootView, icon, next, playRoot, right,
          subTime, subTitle, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
