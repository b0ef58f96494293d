/*
 * Binds the view_textvideo_model layout to three typed children: two ConstraintLayouts and an
 * ExpandUnderlineLayoutView. Every route to an instance passes through bind, which resolves the
 * children by id in a fixed order. If one is missing, bind throws a NullPointerException naming
 * the first one it could not find.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.textview.ExpandUnderlineLayoutView;

public final class ViewTextvideoModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout expandLayoutRoot;

  @NonNull
  public final ExpandUnderlineLayoutView textMessage;

  /**
   * Holds the view found by R.id.video, which must be a ConstraintLayout for bind's assignment to
   * succeed.
   */
  @NonNull
  public final ConstraintLayout video;

  private ViewTextvideoModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout expandLayoutRoot,
      @NonNull ExpandUnderlineLayoutView textMessage, @NonNull ConstraintLayout video) {
    this.rootView = rootView;
    this.expandLayoutRoot = expandLayoutRoot;
    this.textMessage = textMessage;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextvideoModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextvideoModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and then calling addView keeps one path for both cases; parent
    // must be non-null when attaching.
    View root = inflater.inflate(R.layout.view_textvideo_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextvideoModelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // With expand_layout_root present but textMessage absent, id holds R.id.textMessage at the
    // break and video is never looked up.
    missingId: {
      id = R.id.expand_layout_root;
      ConstraintLayout expandLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (expandLayoutRoot == null) {
        break missingId;
      }

      id = R.id.textMessage;
      ExpandUnderlineLayoutView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.video;
      ConstraintLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown instead of a binding being returned.
      return new ViewTextvideoModelBinding((ConstraintLayout) rootView, expandLayoutRoot,
          textMessage, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
