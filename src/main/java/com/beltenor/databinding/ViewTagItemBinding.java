/*
 * Binds view_tag_item, whose root is the app's TipItemView rather than a stock layout. Inside it
 * are a RelativeLayout left, an ImageView tagview_delete and a TextView tagview_title. inflate
 * builds and optionally attaches the tree and passes it to bind. bind finds the three children in
 * order and only then casts the root to TipItemView. getRoot returns that typed root, so callers
 * need no cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.easytagdragview.widget.TipItemView;

public final class ViewTagItemBinding implements ViewBinding {
  @NonNull
  private final TipItemView rootView;

  @NonNull
  public final RelativeLayout left;

  @NonNull
  public final ImageView tagviewDelete;

  @NonNull
  public final TextView tagviewTitle;

  private ViewTagItemBinding(@NonNull TipItemView rootView, @NonNull RelativeLayout left,
      @NonNull ImageView tagviewDelete, @NonNull TextView tagviewTitle) {
    this.rootView = rootView;
    this.left = left;
    this.tagviewDelete = tagviewDelete;
    this.tagviewTitle = tagviewTitle;
  }

  @Override
  @NonNull
  public TipItemView getRoot() {
    // Typed as TipItemView, the layout's root class.
    return rootView;
  }

  @NonNull
  public static ViewTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the TipItemView root is returned and bound; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Order is left, tagview_delete, tagview_title; the first null one is the one reported.
      id = R.id.left;
      RelativeLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // Resource ids use underscores while the fields are tagviewDelete and tagviewTitle.
      id = R.id.tagview_delete;
      ImageView tagviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (tagviewDelete == null) {
        break missingId;
      }

      id = R.id.tagview_title;
      TextView tagviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagviewTitle == null) {
        break missingId;
      }

      // A layout whose root is another type throws ClassCastException here, after all three
      // children were found.
      return new ViewTagItemBinding((TipItemView) rootView, left, tagviewDelete, tagviewTitle);
    }
    // Reached only by a break, with id holding the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
