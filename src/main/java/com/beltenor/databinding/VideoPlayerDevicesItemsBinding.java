/*
 * Gives typed access to the video_player_devices_items layout, a ConstraintLayout top view holding
 * a TickView, choose, and a TextView, tvName. inflate builds the views, and bind finds both by id
 * before the private constructor runs, so a built binding always has both.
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
import com.beltenor.view.player.TickView;

public final class VideoPlayerDevicesItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TickView choose;

  @NonNull
  public final TextView tvName;

  private VideoPlayerDevicesItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TickView choose, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.choose = choose;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerDevicesItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerDevicesItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, and in that case parent
    // must not be null.
    View root = inflater.inflate(R.layout.video_player_devices_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerDevicesItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // choose is looked up first, so if both views are missing the error names choose; id tracks
    // the current lookup for that message.
    missingId: {
      id = R.id.choose;
      TickView choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast needs a ConstraintLayout top view.
      return new VideoPlayerDevicesItemsBinding((ConstraintLayout) rootView, choose, tvName);
    }
    // The resource name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
