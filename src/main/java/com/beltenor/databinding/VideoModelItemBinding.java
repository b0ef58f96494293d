/*
 * Gives typed access to the video_model_item layout, a ConstraintLayout top view with six children
 * found by id, two of them the custom ShareCommentLikeView and UserTopView. inflate builds the
 * views, and bind checks each child in turn. It builds the binding through its private constructor
 * only when all six are present, and otherwise throws a NullPointerException naming the first
 * missing id.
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
import com.beltenor.view.ShareCommentLikeView;
import com.beltenor.view.UserTopView;

public final class VideoModelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ShareCommentLikeView shareCommentLikeView;

  @NonNull
  public final ImageView startPlay;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final UserTopView userTopView;

  /**
   * A child ConstraintLayout found by its own id, separate from the top view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout video;

  private VideoModelItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView duration,
      @NonNull ShareCommentLikeView shareCommentLikeView, @NonNull ImageView startPlay,
      @NonNull ImageView thumb, @NonNull UserTopView userTopView,
      @NonNull ConstraintLayout video) {
    this.rootView = rootView;
    this.duration = duration;
    this.shareCommentLikeView = shareCommentLikeView;
    this.startPlay = startPlay;
    this.thumb = thumb;
    this.userTopView = userTopView;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent, if given, only supplies layout params. Attaching is done
    // below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.video_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoModelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is set before every lookup, so a break leaves it on the view that failed. For example, if
    // duration, shareCommentLikeView and startPlay are found but thumb is not, the block exits at
    // the fourth lookup with id equal to R.id.thumb.
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.shareCommentLikeView;
      // findChildViewById is generic, so its result is assigned straight to the custom type
      // without an explicit cast.
      ShareCommentLikeView shareCommentLikeView = ViewBindings.findChildViewById(rootView, id);
      if (shareCommentLikeView == null) {
        break missingId;
      }

      id = R.id.startPlay;
      ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.userTopView;
      UserTopView userTopView = ViewBindings.findChildViewById(rootView, id);
      if (userTopView == null) {
        break missingId;
      }

      id = R.id.video;
      ConstraintLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      return new VideoModelItemBinding((ConstraintLayout) rootView, duration, shareCommentLikeView,
          startPlay, thumb, userTopView, video);
    }
    // Turns the int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
