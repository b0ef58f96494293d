/*
 * Binds the layout_bottom_share layout: a ConstraintLayout root holding six TextViews. Callers
 * either inflate or pass an existing root to bind, then read the views from final fields. bind
 * checks the six IDs in declaration order and throws on the first one that is absent.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class LayoutBottomShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are final and assigned once in the constructor, so a binding keeps pointing at the
   * views of the root it was built from. Inflating again yields a new, separate binding.
   */
  @NonNull
  public final TextView moreShare;

  @NonNull
  public final TextView savePicture;

  @NonNull
  public final TextView shareTextDesc;

  @NonNull
  public final TextView timeShare;

  @NonNull
  public final TextView timelineShare;

  @NonNull
  public final TextView wxShare;

  private LayoutBottomShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moreShare, @NonNull TextView savePicture, @NonNull TextView shareTextDesc,
      @NonNull TextView timeShare, @NonNull TextView timelineShare, @NonNull TextView wxShare) {
    this.rootView = rootView;
    this.moreShare = moreShare;
    this.savePicture = savePicture;
    this.shareTextDesc = shareTextDesc;
    this.timeShare = timeShare;
    this.timelineShare = timelineShare;
    this.wxShare = wxShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attach false the inflater returns this
    // layout's root, which bind needs, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_bottom_share, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomShareBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.moreShare;
      TextView moreShare = ViewBindings.findChildViewById(rootView, id);
      if (moreShare == null) {
        break missingId;
      }

      id = R.id.savePicture;
      TextView savePicture = ViewBindings.findChildViewById(rootView, id);
      if (savePicture == null) {
        break missingId;
      }

      id = R.id.shareTextDesc;
      TextView shareTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (shareTextDesc == null) {
        break missingId;
      }

      id = R.id.timeShare;
      TextView timeShare = ViewBindings.findChildViewById(rootView, id);
      if (timeShare == null) {
        break missingId;
      }

      id = R.id.timelineShare;
      TextView timelineShare = ViewBindings.findChildViewById(rootView, id);
      if (timelineShare == null) {
        break missingId;
      }

      id = R.id.wxShare;
      TextView wxShare = ViewBindings.findChildViewById(rootView, id);
      if (wxShare == null) {
        break missingId;
      }

      // The cast comes last, so a missing TextView is reported by its ID before a root that is not
      // a ConstraintLayout throws ClassCastException.
      return new LayoutBottomShareBinding((ConstraintLayout) rootView, moreShare, savePicture,
          shareTextDesc, timeShare, timelineShare, wxShare);
    }
    // For example, if only wxShare is absent, the five earlier lookups pass and id is R.id.wxShare
    // when the block breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
