/*
 * Wraps the video_filter_item layout, a LinearLayout top view holding one CheckBox that bind finds
 * by id and checks before the binding is built.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class VideoFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox filterItem;

  private VideoFilterItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox filterItem) {
    this.rootView = rootView;
    this.filterItem = filterItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is made detached, with layout params from parent if one is given. It is added to
    // parent only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.video_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFilterItemBinding bind(@NonNull View rootView) {
    int id = R.id.filter_item;
    CheckBox filterItem = ViewBindings.findChildViewById(rootView, id);
    // With a single view to find, a plain check is enough; on null, the id's resource name goes
    // into the NullPointerException.
    if (filterItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the top view is not a LinearLayout.
    return new VideoFilterItemBinding((LinearLayout) rootView, filterItem);
  }
}
