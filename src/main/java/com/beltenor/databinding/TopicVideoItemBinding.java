/*
 * Gives typed access to the four child views of the topic_video_item layout, whose top view is a
 * ConstraintLayout. inflate builds the layout and passes its top view to bind. bind looks up each
 * child by id and only then calls the private constructor, so every field of a built binding is
 * set and final.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class TopicVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView timeZhLevelCategory;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoThumb;

  private TopicVideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView teacherName,
      @NonNull TextView timeZhLevelCategory, @NonNull TextView title,
      @NonNull ImageView videoThumb) {
    this.rootView = rootView;
    this.teacherName = teacherName;
    this.timeZhLevelCategory = timeZhLevelCategory;
    this.title = title;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to make layout params. Attaching is done by hand below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.topic_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicVideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run teacherName, timeZhLevelCategory, title, then videoThumb, and id keeps the last
    // one tried. So when both title and videoThumb are missing, the error names title.
    missingId: {
      id = R.id.teacherName;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.timeZhLevelCategory;
      TextView timeZhLevelCategory = ViewBindings.findChildViewById(rootView, id);
      if (timeZhLevelCategory == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      // The cast relies on the layout's top view being a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new TopicVideoItemBinding((ConstraintLayout) rootView, teacherName,
          timeZhLevelCategory, title, videoThumb);
    }
    // Reached only through a break; the thrown NullPointerException carries the resource name of
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
