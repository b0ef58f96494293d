/*
 * Gives typed access to the ten child views of the video_item layout: one ImageView and nine
 * TextViews under a LinearLayout top view. inflate creates the layout and passes the top view to
 * bind. bind finds each child by id in a fixed order and, only once all ten are found, passes them
 * to the private constructor. Fields are final and set once, so callers read them directly and
 * never see a partly bound item; a missing view stops bind with a NullPointerException naming it.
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

public final class VideoItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its LinearLayout type, so callers can use it
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoItemDificult;

  @NonNull
  public final TextView videoItemDificultt;

  @NonNull
  public final ImageView videoItemImg;

  @NonNull
  public final TextView videoItemNew;

  @NonNull
  public final TextView videoItemShow;

  @NonNull
  public final TextView videoItemTeacher;

  @NonNull
  public final TextView videoItemTime;

  @NonNull
  public final TextView videoItemTimee;

  @NonNull
  public final TextView videoItemTitle;

  @NonNull
  public final TextView videoItemType;

  /**
   * Arguments arrive in the same order as the fields are declared; each is stored once and never
   * reassigned.
   */
  private VideoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView videoItemDificult,
      @NonNull TextView videoItemDificultt, @NonNull ImageView videoItemImg,
      @NonNull TextView videoItemNew, @NonNull TextView videoItemShow,
      @NonNull TextView videoItemTeacher, @NonNull TextView videoItemTime,
      @NonNull TextView videoItemTimee, @NonNull TextView videoItemTitle,
      @NonNull TextView videoItemType) {
    this.rootView = rootView;
    this.videoItemDificult = videoItemDificult;
    this.videoItemDificultt = videoItemDificultt;
    this.videoItemImg = videoItemImg;
    this.videoItemNew = videoItemNew;
    this.videoItemShow = videoItemShow;
    this.videoItemTeacher = videoItemTeacher;
    this.videoItemTime = videoItemTime;
    this.videoItemTimee = videoItemTimee;
    this.videoItemTitle = videoItemTitle;
    this.videoItemType = videoItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting parent supply
    // layout params. The manual addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Ten lookups run in declaration order, each setting id before it searches. The first null
    // breaks out with id still on that view. For example, if only video_item_teacher and
    // video_item_title are missing, the error names video_item_teacher, the sixth lookup.
    missingId: {
      id = R.id.video_item_dificult;
      TextView videoItemDificult = ViewBindings.findChildViewById(rootView, id);
      if (videoItemDificult == null) {
        break missingId;
      }

      id = R.id.video_item_dificultt;
      TextView videoItemDificultt = ViewBindings.findChildViewById(rootView, id);
      if (videoItemDificultt == null) {
        break missingId;
      }

      id = R.id.video_item_img;
      ImageView videoItemImg = ViewBindings.findChildViewById(rootView, id);
      if (videoItemImg == null) {
        break missingId;
      }

      id = R.id.video_item_new;
      TextView videoItemNew = ViewBindings.findChildViewById(rootView, id);
      if (videoItemNew == null) {
        break missingId;
      }

      id = R.id.video_item_show;
      TextView videoItemShow = ViewBindings.findChildViewById(rootView, id);
      if (videoItemShow == null) {
        break missingId;
      }

      id = R.id.video_item_teacher;
      TextView videoItemTeacher = ViewBindings.findChildViewById(rootView, id);
      if (videoItemTeacher == null) {
        break missingId;
      }

      id = R.id.video_item_time;
      TextView videoItemTime = ViewBindings.findChildViewById(rootView, id);
      if (videoItemTime == null) {
        break missingId;
      }

      id = R.id.video_item_timee;
      TextView videoItemTimee = ViewBindings.findChildViewById(rootView, id);
      if (videoItemTimee == null) {
        break missingId;
      }

      id = R.id.video_item_title;
      TextView videoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoItemTitle == null) {
        break missingId;
      }

      id = R.id.video_item_type;
      TextView videoItemType = ViewBindings.findChildViewById(rootView, id);
      if (videoItemType == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast of the top view throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new VideoItemBinding((LinearLayout) rootView, videoItemDificult, videoItemDificultt,
          videoItemImg, videoItemNew, videoItemShow, videoItemTeacher, videoItemTime,
          videoItemTimee, videoItemTitle, videoItemType);
    }
    // Here id is always the id whose lookup returned null, turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
