/*
 * Gives typed access to the video_player_bright_dialog layout, whose LinearLayout top view also
 * serves as appVideoBrightnessBox. inflate builds the views, and bind finds the two children,
 * content and light_progressbar, by id before calling the private constructor. A missing child
 * ends in a NullPointerException naming its id.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class VideoPlayerBrightDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the top view returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout appVideoBrightnessBox;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ProgressBar lightProgressbar;

  private VideoPlayerBrightDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appVideoBrightnessBox, @NonNull LinearLayout content,
      @NonNull ProgressBar lightProgressbar) {
    this.rootView = rootView;
    this.appVideoBrightnessBox = appVideoBrightnessBox;
    this.content = content;
    this.lightProgressbar = lightProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBrightDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBrightDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_player_bright_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBrightDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Taken from the top view by a cast before id is first assigned. This step never breaks out,
      // so id always holds a looked-up id when the error path reads it.
      LinearLayout appVideoBrightnessBox = (LinearLayout) rootView;

      // Lookups run content, then light_progressbar; if both are missing, the error names content.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.light_progressbar;
      ProgressBar lightProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (lightProgressbar == null) {
        break missingId;
      }

      return new VideoPlayerBrightDialogBinding((LinearLayout) rootView, appVideoBrightnessBox,
          content, lightProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
