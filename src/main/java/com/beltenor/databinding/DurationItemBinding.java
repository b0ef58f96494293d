/*
 * Binds the duration_item layout's three child views to typed fields on a LinearLayout root.
 * Callers inflate through one of the two inflate methods, which call bind, or bind an existing
 * root directly. bind checks the three ids in order and throws on the first one it cannot find.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class DurationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView durationImage;

  @NonNull
  public final ProgressBar progressBar;

  private DurationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView duration,
      @NonNull ImageView durationImage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.duration = duration;
    this.durationImage = durationImage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards keeps root as this layout's root rather than
    // the parent.
    View root = inflater.inflate(R.layout.duration_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still holding the id it tried.
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The resource id is duration_image while the field is durationImage, so an error message
      // shows the underscore form.
      id = R.id.duration_image;
      ImageView durationImage = ViewBindings.findChildViewById(rootView, id);
      if (durationImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Only reached with all three views found; the root must be a LinearLayout for the cast.
      return new DurationItemBinding((LinearLayout) rootView, duration, durationImage, progressBar);
    }
    // For example, a missing progressBar leaves id at R.id.progressBar, whose resource name then
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
