/*
 * Wraps the video_player_screening layout: bind looks up fifteen child views by ID under a
 * RelativeLayout root and passes them to a private constructor, which stores them in public final
 * fields for callers to use directly. Both inflate methods build the view tree from the layout
 * resource and then call bind, so every instance goes through the same lookup. If any required
 * child is absent, bind throws instead of returning a partly filled object, so a returned binding
 * always has every field set.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.player.CrossView;

public final class VideoPlayerScreeningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CrossView back;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final TextView changeDevice;

  @NonNull
  public final TextView deviceDesc;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView exitScreening;

  @NonNull
  public final TextView minusVolume;

  @NonNull
  public final ImageView pauseAndResume;

  @NonNull
  public final TextView plusVolume;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final Button switchPlayLine;

  @NonNull
  public final Button switchResolution;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView volumeText;

  /**
   * Private, so bind is the only way to get an instance; it only stores the arguments and does no
   * null checks, because bind has already rejected missing views.
   */
  private VideoPlayerScreeningBinding(@NonNull RelativeLayout rootView, @NonNull CrossView back,
      @NonNull ConstraintLayout bottomRoot, @NonNull TextView changeDevice,
      @NonNull TextView deviceDesc, @NonNull TextView empty, @NonNull TextView exitScreening,
      @NonNull TextView minusVolume, @NonNull ImageView pauseAndResume,
      @NonNull TextView plusVolume, @NonNull SeekBar progress, @NonNull Button switchPlayLine,
      @NonNull Button switchResolution, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView volumeText) {
    this.rootView = rootView;
    this.back = back;
    this.bottomRoot = bottomRoot;
    this.changeDevice = changeDevice;
    this.deviceDesc = deviceDesc;
    this.empty = empty;
    this.exitScreening = exitScreening;
    this.minusVolume = minusVolume;
    this.pauseAndResume = pauseAndResume;
    this.plusVolume = plusVolume;
    this.progress = progress;
    this.switchPlayLine = switchPlayLine;
    this.switchResolution = switchResolution;
    this.time = time;
    this.title = title;
    this.volumeText = volumeText;
  }

  /**
   * Returns the root that was passed to bind, the same object on every call; it is the view to
   * attach when inflate was called without a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static VideoPlayerScreeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerScreeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root and
    // not the parent; a non-null parent still supplies that root's layout parameters.
    View root = inflater.inflate(R.layout.video_player_screening, parent, false);
    // Attaching happens here, after inflation; passing true with a null parent makes
    // parent.addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast in the return statement throws
   * ClassCastException.
   */
  @NonNull
  public static VideoPlayerScreeningBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the view
    // that was not found.
    int id;
    missingId: {
      // Each step records its ID and then searches the root's descendants. The order decides which
      // ID is reported when several are missing: if both back and title are absent, only back is
      // named.
      id = R.id.back;
      CrossView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.changeDevice;
      TextView changeDevice = ViewBindings.findChildViewById(rootView, id);
      if (changeDevice == null) {
        break missingId;
      }

      id = R.id.deviceDesc;
      TextView deviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (deviceDesc == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.exitScreening;
      TextView exitScreening = ViewBindings.findChildViewById(rootView, id);
      if (exitScreening == null) {
        break missingId;
      }

      id = R.id.minusVolume;
      TextView minusVolume = ViewBindings.findChildViewById(rootView, id);
      if (minusVolume == null) {
        break missingId;
      }

      id = R.id.pauseAndResume;
      ImageView pauseAndResume = ViewBindings.findChildViewById(rootView, id);
      if (pauseAndResume == null) {
        break missingId;
      }

      id = R.id.plusVolume;
      TextView plusVolume = ViewBindings.findChildViewById(rootView, id);
      if (plusVolume == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.switchPlayLine;
      Button switchPlayLine = ViewBindings.findChildViewById(rootView, id);
      if (switchPlayLine == null) {
        break missingId;
      }

      id = R.id.switchResolution;
      Button switchResolution = ViewBindings.findChildViewById(rootView, id);
      if (switchResolution == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.volumeText;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      return new VideoPlayerScreeningBinding((RelativeLayout) rootView, back, bottomRoot,
          changeDevice, deviceDesc, empty, exitScreening, minusVolume, pauseAndResume, plusVolume,
          progress, switchPlayLine, switchResolution, time, title, volumeText);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, for instance one ending
    // in id/bottomRoot when bottomRoot was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
