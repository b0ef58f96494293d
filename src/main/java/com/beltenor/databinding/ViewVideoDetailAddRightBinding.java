/*
 * Binds the view_video_detail_add_right layout, a ConstraintLayout root holding three linear
 * layouts and two image views, to final fields. inflate builds the tree from the layout resource
 * and passes its root to bind, which looks up each child and either returns a complete binding or
 * throws naming the first absent child.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ViewVideoDetailAddRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout collect;

  @NonNull
  public final ImageView collectImage;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final ImageView downloadImage;

  @NonNull
  public final LinearLayout share;

  private ViewVideoDetailAddRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout collect, @NonNull ImageView collectImage,
      @NonNull LinearLayout download, @NonNull ImageView downloadImage,
      @NonNull LinearLayout share) {
    this.rootView = rootView;
    this.collect = collect;
    this.collectImage = collectImage;
    this.download = download;
    this.downloadImage = downloadImage;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoDetailAddRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoDetailAddRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_detail_add_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoDetailAddRightBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The order here, collect, collectImage, download, downloadImage, share, decides which id is
    // named when several are missing; findChildViewById searches the root's children, so an id set
    // only on the root itself is not found.
    missingId: {
      id = R.id.collect;
      LinearLayout collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.collectImage;
      ImageView collectImage = ViewBindings.findChildViewById(rootView, id);
      if (collectImage == null) {
        break missingId;
      }

      id = R.id.download;
      LinearLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloadImage;
      ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException rather than
      // the missing-view error.
      return new ViewVideoDetailAddRightBinding((ConstraintLayout) rootView, collect, collectImage,
          download, downloadImage, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
