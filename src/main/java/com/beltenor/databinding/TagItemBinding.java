/*
 * Gives typed access to the views of the tag_item layout: a LinearLayout root and five required
 * children. Both inflate overloads build the view tree and pass its root to bind. bind resolves
 * every child by id and only then calls the private constructor, so a binding that exists never
 * holds a null field. If the layout lacks any of the ids, bind throws instead of returning.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class TagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView isNew;

  @NonNull
  public final TextView tagCourseCount;

  @NonNull
  public final TextView tagFollow;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final TextView tagName;

  private TagItemBinding(@NonNull LinearLayout rootView, @NonNull TextView isNew,
      @NonNull TextView tagCourseCount, @NonNull TextView tagFollow, @NonNull ImageView tagImage,
      @NonNull TextView tagName) {
    this.rootView = rootView;
    this.isNew = isNew;
    this.tagCourseCount = tagCourseCount;
    this.tagFollow = tagFollow;
    this.tagImage = tagImage;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater no ViewGroup to build layout params from, so layout_
    // attributes on the root tag are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, while the parent
    // still shapes its layout params; attaching happens by hand below. With attachToParent true
    // and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.isNew;
      TextView isNew = ViewBindings.findChildViewById(rootView, id);
      if (isNew == null) {
        break missingId;
      }

      id = R.id.tag_course_count;
      TextView tagCourseCount = ViewBindings.findChildViewById(rootView, id);
      if (tagCourseCount == null) {
        break missingId;
      }

      id = R.id.tag_follow;
      TextView tagFollow = ViewBindings.findChildViewById(rootView, id);
      if (tagFollow == null) {
        break missingId;
      }

      id = R.id.tag_image;
      ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.tag_name;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      return new TagItemBinding((LinearLayout) rootView, isNew, tagCourseCount, tagFollow, tagImage,
          tagName);
    }
    // Reaching here means a break fired and id still holds the failing id. For example, if
    // tag_image and tag_name are both absent, tag_image is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
