/*
 * Binds the video_player_tip_view layout, whose ConstraintLayout root holds a CrossView, a nested
 * ConstraintLayout and two TextViews. Both inflate methods end in bind, which resolves the four
 * children in a fixed order and either builds the binding or throws, naming the first missing ID.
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
import com.beltenor.view.player.CrossView;

public final class VideoPlayerTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CrossView crossView;

  @NonNull
  public final ConstraintLayout crossViewRoot;

  @NonNull
  public final TextView operate;

  @NonNull
  public final TextView tipText;

  private VideoPlayerTipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CrossView crossView, @NonNull ConstraintLayout crossViewRoot,
      @NonNull TextView operate, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.crossView = crossView;
    this.crossViewRoot = crossViewRoot;
    this.operate = operate;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached and without layout parameters from a container; the caller must
    // add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_player_tip_view, parent, false);
    // The only place the view is attached; a true flag with a null parent fails with a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerTipViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set again before each search, so after a break it names the view just looked for;
      // crossView is checked first, so it is the one reported even if all four are missing.
      id = R.id.crossView;
      CrossView crossView = ViewBindings.findChildViewById(rootView, id);
      if (crossView == null) {
        break missingId;
      }

      id = R.id.crossViewRoot;
      ConstraintLayout crossViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (crossViewRoot == null) {
        break missingId;
      }

      id = R.id.operate;
      TextView operate = ViewBindings.findChildViewById(rootView, id);
      if (operate == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; binding any other root type throws
      // ClassCastException.
      return new VideoPlayerTipViewBinding((ConstraintLayout) rootView, crossView, crossViewRoot,
          operate, tipText);
    }
    // Reached only through a break; the message ends in the resource name, e.g. id/tipText if only
    // tipText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
