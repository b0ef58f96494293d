/*
 * Wraps the share-options layout, a LinearLayout root with three TextViews, exposing each as a
 * field. bind looks them up in a fixed order, more, timeline, then wx, and either returns a
 * binding holding all three or throws naming the first one not found. Both inflate overloads
 * funnel into bind, so every instance passes those checks.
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

public final class ViewPictureViewShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreShare;

  @NonNull
  public final TextView timelineShare;

  @NonNull
  public final TextView wxShare;

  private ViewPictureViewShareBinding(@NonNull LinearLayout rootView, @NonNull TextView moreShare,
      @NonNull TextView timelineShare, @NonNull TextView wxShare) {
    this.rootView = rootView;
    this.moreShare = moreShare;
    this.timelineShare = timelineShare;
    this.wxShare = wxShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPictureViewShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPictureViewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new root view; attaching afterwards with addView keeps that
    // root as what bind receives, not the parent.
    View root = inflater.inflate(R.layout.view_picture_view_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPictureViewShareBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it holds the ID of the view
    // that was not found; the error path reads it once the block is left.
    missingId: {
      id = R.id.more_share;
      TextView moreShare = ViewBindings.findChildViewById(rootView, id);
      if (moreShare == null) {
        break missingId;
      }

      id = R.id.timeline_share;
      TextView timelineShare = ViewBindings.findChildViewById(rootView, id);
      if (timelineShare == null) {
        break missingId;
      }

      id = R.id.wx_share;
      TextView wxShare = ViewBindings.findChildViewById(rootView, id);
      if (wxShare == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new ViewPictureViewShareBinding((LinearLayout) rootView, moreShare, timelineShare,
          wxShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
