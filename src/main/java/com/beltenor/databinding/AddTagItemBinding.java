/*
 * Binds the add_tag_item layout, a LinearLayout root holding a RecyclerView and a TextView, by the
 * inflate-then-bind path: inflate builds the tree and bind resolves both children by id before
 * constructing the binding.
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

public final class AddTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView tagItem;

  @NonNull
  public final TextView tagTitle;

  private AddTagItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView tagItem,
      @NonNull TextView tagTitle) {
    this.rootView = rootView;
    this.tagItem = tagItem;
    this.tagTitle = tagTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root, then attaches it
    // only when asked; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.add_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTagItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      // tag_item is looked up first, so if both children are missing the exception names tag_item
      // only.
      id = R.id.tag_item;
      RecyclerView tagItem = ViewBindings.findChildViewById(rootView, id);
      if (tagItem == null) {
        break missingId;
      }

      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, checked only after both
      // children were found.
      return new AddTagItemBinding((LinearLayout) rootView, tagItem, tagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
