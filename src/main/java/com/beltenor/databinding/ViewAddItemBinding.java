/*
 * Binds the view_add_item layout: a RelativeLayout root with a CardView, a LinearLayout, two
 * ImageViews and a TextView, all found by ID. inflate builds the tree and calls bind, which either
 * returns a binding holding all five children or throws. The private constructor means no instance
 * is created any other way.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ViewAddItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tagFollow;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final LinearLayout tagItem;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final CardView top;

  private ViewAddItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tagFollow,
      @NonNull ImageView tagImage, @NonNull LinearLayout tagItem, @NonNull TextView tagName,
      @NonNull CardView top) {
    this.rootView = rootView;
    this.tagFollow = tagFollow;
    this.tagImage = tagImage;
    this.tagItem = tagItem;
    this.tagName = tagName;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies layout parameters, and
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.view_add_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource IDs use underscores while fields use camelCase, so R.id.tag_follow fills
      // tagFollow; renaming an ID in the layout breaks this lookup until it is changed here too.
      id = R.id.tag_follow;
      ImageView tagFollow = ViewBindings.findChildViewById(rootView, id);
      if (tagFollow == null) {
        break missingId;
      }

      id = R.id.tag_image;
      ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.tag_item;
      LinearLayout tagItem = ViewBindings.findChildViewById(rootView, id);
      if (tagItem == null) {
        break missingId;
      }

      id = R.id.tag_name;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.top;
      CardView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new ViewAddItemBinding((RelativeLayout) rootView, tagFollow, tagImage, tagItem,
          tagName, top);
    }
    // id still holds the first ID whose search returned null, e.g. R.id.tag_name when tagFollow,
    // tagImage and tagItem were found but tagName was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
