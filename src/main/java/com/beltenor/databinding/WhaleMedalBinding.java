/*
 * Wraps the views of the whale_medal layout in typed fields, so callers get its text views, image
 * and progress bar without looking each one up. Both inflate overloads end in bind, which finds
 * six child views by ID and returns a binding holding them and the root. bind fails with an
 * exception naming the first ID it cannot find.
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

public final class WhaleMedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView whaleAchieveTotalTimes;

  @NonNull
  public final TextView whaleFullName;

  @NonNull
  public final ImageView whaleImage;

  @NonNull
  public final TextView whaleMedalGet;

  @NonNull
  public final TextView whaleMedalNoGet;

  @NonNull
  public final ProgressBar whaleProgress;

  private WhaleMedalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView whaleAchieveTotalTimes, @NonNull TextView whaleFullName,
      @NonNull ImageView whaleImage, @NonNull TextView whaleMedalGet,
      @NonNull TextView whaleMedalNoGet, @NonNull ProgressBar whaleProgress) {
    this.rootView = rootView;
    this.whaleAchieveTotalTimes = whaleAchieveTotalTimes;
    this.whaleFullName = whaleFullName;
    this.whaleImage = whaleImage;
    this.whaleMedalGet = whaleMedalGet;
    this.whaleMedalNoGet = whaleMedalNoGet;
    this.whaleProgress = whaleProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhaleMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhaleMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the view is added by hand below, so parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.whale_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhaleMedalBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed. If
    // whale_image is absent, the two text views are found first, then the block exits with id set
    // to R.id.whale_image.
    missingId: {
      id = R.id.whale_achieve_total_times;
      TextView whaleAchieveTotalTimes = ViewBindings.findChildViewById(rootView, id);
      if (whaleAchieveTotalTimes == null) {
        break missingId;
      }

      id = R.id.whale_full_name;
      TextView whaleFullName = ViewBindings.findChildViewById(rootView, id);
      if (whaleFullName == null) {
        break missingId;
      }

      id = R.id.whale_image;
      ImageView whaleImage = ViewBindings.findChildViewById(rootView, id);
      if (whaleImage == null) {
        break missingId;
      }

      id = R.id.whale_medal_get;
      TextView whaleMedalGet = ViewBindings.findChildViewById(rootView, id);
      if (whaleMedalGet == null) {
        break missingId;
      }

      id = R.id.whale_medal_no_get;
      TextView whaleMedalNoGet = ViewBindings.findChildViewById(rootView, id);
      if (whaleMedalNoGet == null) {
        break missingId;
      }

      id = R.id.whale_progress;
      ProgressBar whaleProgress = ViewBindings.findChildViewById(rootView, id);
      if (whaleProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WhaleMedalBinding((LinearLayout) rootView, whaleAchieveTotalTimes, whaleFullName,
          whaleImage, whaleMedalGet, whaleMedalNoGet, whaleProgress);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
