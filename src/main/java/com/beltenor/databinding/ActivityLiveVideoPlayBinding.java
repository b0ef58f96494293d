/*
 * Binds the two children of the activity_live_video_play layout, header and the FrameLayout video,
 * to fields of a ConstraintLayout-rooted binding. inflate creates the tree and optionally attaches
 * it, then bind finds header first and video second, throwing a NullPointerException that names
 * the first missing id.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.norritor.TopBarWithAddView;

public final class ActivityLiveVideoPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBarWithAddView header;

  /**
   * Non-null once constructed, because bind throws before calling the constructor if this lookup
   * fails.
   */
  @NonNull
  public final FrameLayout video;

  private ActivityLiveVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopBarWithAddView header, @NonNull FrameLayout video) {
    this.rootView = rootView;
    this.header = header;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_live_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.video;
      FrameLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      return new ActivityLiveVideoPlayBinding((ConstraintLayout) rootView, header, video);
    }
    // id is R.id.header if the header was missing and R.id.video otherwise, since the header
    // lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
