/*
 * Binds the little_fish_medal layout: a LinearLayout root with four text views, an image view and
 * a progress bar. inflate creates the tree and passes it to bind. bind looks up six ids in turn
 * and constructs the binding only after all succeed. A missing id stops the lookups at once and
 * raises NullPointerException carrying that id's resource name, so callers never see a binding
 * with a null field.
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

public final class LittleFishMedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView littleFishAchieveTotalTimes;

  @NonNull
  public final TextView littleFishFullName;

  @NonNull
  public final ImageView littleFishImage;

  @NonNull
  public final TextView littleFishMedalGet;

  @NonNull
  public final TextView littleFishMedalNoGet;

  /**
   * bind assigns whatever view carries R.id.little_fish_progress to a ProgressBar variable, so a
   * view of another class with that id fails at that assignment with ClassCastException.
   */
  @NonNull
  public final ProgressBar littleFishProgress;

  /**
   * Private, so bind is the only way to obtain an instance, and it calls this only with six
   * non-null views.
   */
  private LittleFishMedalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView littleFishAchieveTotalTimes, @NonNull TextView littleFishFullName,
      @NonNull ImageView littleFishImage, @NonNull TextView littleFishMedalGet,
      @NonNull TextView littleFishMedalNoGet, @NonNull ProgressBar littleFishProgress) {
    this.rootView = rootView;
    this.littleFishAchieveTotalTimes = littleFishAchieveTotalTimes;
    this.littleFishFullName = littleFishFullName;
    this.littleFishImage = littleFishImage;
    this.littleFishMedalGet = littleFishMedalGet;
    this.littleFishMedalNoGet = littleFishMedalNoGet;
    this.littleFishProgress = littleFishProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LittleFishMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LittleFishMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually, so the returned binding's root is the medal layout
    // itself, not parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.little_fish_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LittleFishMedalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are snake_case resources mapped to camelCase fields. The check order here decides
      // which id the exception names when more than one view is missing; with the image and
      // progress bar both absent, only little_fish_image is reported.
      id = R.id.little_fish_achieve_total_times;
      TextView littleFishAchieveTotalTimes = ViewBindings.findChildViewById(rootView, id);
      if (littleFishAchieveTotalTimes == null) {
        break missingId;
      }

      id = R.id.little_fish_full_name;
      TextView littleFishFullName = ViewBindings.findChildViewById(rootView, id);
      if (littleFishFullName == null) {
        break missingId;
      }

      id = R.id.little_fish_image;
      ImageView littleFishImage = ViewBindings.findChildViewById(rootView, id);
      if (littleFishImage == null) {
        break missingId;
      }

      id = R.id.little_fish_medal_get;
      TextView littleFishMedalGet = ViewBindings.findChildViewById(rootView, id);
      if (littleFishMedalGet == null) {
        break missingId;
      }

      id = R.id.little_fish_medal_no_get;
      TextView littleFishMedalNoGet = ViewBindings.findChildViewById(rootView, id);
      if (littleFishMedalNoGet == null) {
        break missingId;
      }

      id = R.id.little_fish_progress;
      ProgressBar littleFishProgress = ViewBindings.findChildViewById(rootView, id);
      if (littleFishProgress == null) {
        break missingId;
      }

      return new LittleFishMedalBinding((LinearLayout) rootView, littleFishAchieveTotalTimes,
          littleFishFullName, littleFishImage, littleFishMedalGet, littleFishMedalNoGet,
          littleFishProgress);
    }
    // Converts the last id tried, the one whose lookup failed, into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
