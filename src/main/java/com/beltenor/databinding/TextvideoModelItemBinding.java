/*
 * Binds the textvideo_model_item layout to typed, final fields for its seven child views. Either
 * inflate overload creates the layout and delegates to bind. bind looks each view up by id and
 * stops at the first absent one; otherwise it passes all of them, with the root, to the private
 * constructor. getRoot returns that same root.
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
import com.beltenor.view.textview.ExpandLayoutView;

public final class TextvideoModelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ShareCommentLikeView shareCommentLikeView;

  @NonNull
  public final ImageView startPlay;

  @NonNull
  public final ExpandLayoutView textMessage;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final UserTopView userTopView;

  @NonNull
  public final ConstraintLayout video;

  private TextvideoModelItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView duration,
      @NonNull ShareCommentLikeView shareCommentLikeView, @NonNull ImageView startPlay,
      @NonNull ExpandLayoutView textMessage, @NonNull ImageView thumb,
      @NonNull UserTopView userTopView, @NonNull ConstraintLayout video) {
    this.rootView = rootView;
    this.duration = duration;
    this.shareCommentLikeView = shareCommentLikeView;
    this.startPlay = startPlay;
    this.textMessage = textMessage;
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
  public static TextvideoModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a root that belongs to no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextvideoModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is always the layout's root. When
    // attachToParent is true, the root is added to parent afterwards, and either way bind receives
    // that root.
    View root = inflater.inflate(R.layout.textvideo_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextvideoModelItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Lookups run in the order duration, shareCommentLikeView, startPlay, textMessage, thumb,
    // userTopView, video, and each one sets id first. If only thumb is absent, the first four
    // succeed and the block exits with id equal to R.id.thumb.
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.shareCommentLikeView;
      ShareCommentLikeView shareCommentLikeView = ViewBindings.findChildViewById(rootView, id);
      if (shareCommentLikeView == null) {
        break missingId;
      }

      id = R.id.startPlay;
      ImageView startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.textMessage;
      ExpandLayoutView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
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

      // Only reached when every lookup returned non-null. The root cast assumes a ConstraintLayout
      // at the top of the layout.
      return new TextvideoModelItemBinding((ConstraintLayout) rootView, duration,
          shareCommentLikeView, startPlay, textMessage, thumb, userTopView, video);
    }
    // Looks up the resource name of the id left by the break, so the NullPointerException message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
