/*
 * Binds the activity_video_play_v2 layout, a RelativeLayout root, to typed fields for its marquee
 * text, two tip views, error view, screening view and video player. inflate creates the tree and
 * passes it to bind, which finds each child by ID in order and throws for the first one missing.
 * The public root field is not looked up: bind sets it to the root view itself. Only after every
 * lookup succeeds does the private constructor store all references, so a returned instance never
 * has an unset child.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.player.view.VideoPlayerTipView;
import com.beltenor.player.view.container.PlayerErrorView;
import com.beltenor.player.view.container.ScreeningView;
import com.beltenor.player.view.container.VideoPlayer;

public final class ActivityVideoPlayV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView marquee;

  @NonNull
  public final VideoPlayerTipView playPositionTipView;

  @NonNull
  public final VideoPlayerTipView playPreparedCheckTipView;

  @NonNull
  public final PlayerErrorView playerErrorView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScreeningView screeningView;

  @NonNull
  public final VideoPlayer videoPlayer;

  /**
   * playPositionTipView and playPreparedCheckTipView share a type and sit next to each other.
   * Swapping them in bind's call would compile yet bind each field to the other view.
   */
  private ActivityVideoPlayV2Binding(@NonNull RelativeLayout rootView, @NonNull TextView marquee,
      @NonNull VideoPlayerTipView playPositionTipView,
      @NonNull VideoPlayerTipView playPreparedCheckTipView,
      @NonNull PlayerErrorView playerErrorView, @NonNull RelativeLayout root,
      @NonNull ScreeningView screeningView, @NonNull VideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.marquee = marquee;
    this.playPositionTipView = playPositionTipView;
    this.playPreparedCheckTipView = playPreparedCheckTipView;
    this.playerErrorView = playerErrorView;
    this.root = root;
    this.screeningView = screeningView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false only lets the inflater build layout params. If
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_video_play_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.marquee;
      TextView marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      // The two tip-view lookups use separate IDs, so each field gets a distinct
      // VideoPlayerTipView.
      id = R.id.playPositionTipView;
      VideoPlayerTipView playPositionTipView = ViewBindings.findChildViewById(rootView, id);
      if (playPositionTipView == null) {
        break missingId;
      }

      id = R.id.playPreparedCheckTipView;
      VideoPlayerTipView playPreparedCheckTipView = ViewBindings.findChildViewById(rootView, id);
      if (playPreparedCheckTipView == null) {
        break missingId;
      }

      id = R.id.playerErrorView;
      PlayerErrorView playerErrorView = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorView == null) {
        break missingId;
      }

      // Cast rather than looked up, so root and rootView are the same object. A root that is not a
      // RelativeLayout throws ClassCastException here, before screeningView and videoPlayer are
      // checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.screeningView;
      ScreeningView screeningView = ViewBindings.findChildViewById(rootView, id);
      if (screeningView == null) {
        break missingId;
      }

      // This ID is written video_player in the layout, though the field is videoPlayer. A change
      // to the layout ID has to be matched here.
      id = R.id.video_player;
      VideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityVideoPlayV2Binding((RelativeLayout) rootView, marquee,
          playPositionTipView, playPreparedCheckTipView, playerErrorView, root, screeningView,
          videoPlayer);
    }
    // Reached only by a break, with id set to the first child whose lookup returned null. Its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
