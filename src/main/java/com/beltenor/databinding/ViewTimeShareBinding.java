/*
 * Binds the view_time_share layout to five children: a plain View and four TextViews. inflate
 * creates the tree and passes it to bind, which can also be called directly with an existing root.
 * bind finds each child by id in order and throws a NullPointerException naming the first id that
 * is absent.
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

public final class ViewTimeShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class found under R.id.line satisfies the binding.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView moreShare;

  @NonNull
  public final TextView poster;

  @NonNull
  public final TextView timelineShare;

  @NonNull
  public final TextView wxShare;

  private ViewTimeShareBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView moreShare, @NonNull TextView poster, @NonNull TextView timelineShare,
      @NonNull TextView wxShare) {
    this.rootView = rootView;
    this.line = line;
    this.moreShare = moreShare;
    this.poster = poster;
    this.timelineShare = timelineShare;
    this.wxShare = wxShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root joins parent only through the addView below, and only when requested; a null parent
    // then throws.
    View root = inflater.inflate(R.layout.view_time_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // The lookups run line, moreShare, poster, timelineShare, wxShare. If only wxShare is missing,
    // the first four succeed, id ends as R.id.wxShare, and the exception names it.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.moreShare;
      TextView moreShare = ViewBindings.findChildViewById(rootView, id);
      if (moreShare == null) {
        break missingId;
      }

      id = R.id.poster;
      TextView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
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

      // All five children are known to be non-null here; the root must be a ConstraintLayout for
      // this cast to succeed.
      return new ViewTimeShareBinding((ConstraintLayout) rootView, line, moreShare, poster,
          timelineShare, wxShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
