/*
 * Binds the lunker_medal layout: a LinearLayout root with four text views, an image view and a
 * progress bar, mirroring LittleFishMedalBinding under lunker_ ids. inflate builds the tree and
 * hands it to bind. bind resolves six ids in order and constructs the binding only once every one
 * is found. Otherwise it throws NullPointerException naming the first missing id, so a returned
 * binding never has a null field.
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

public final class LunkerMedalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lunkerAchieveTotalTimes;

  @NonNull
  public final TextView lunkerFullName;

  @NonNull
  public final ImageView lunkerImage;

  @NonNull
  public final TextView lunkerMedalGet;

  @NonNull
  public final TextView lunkerMedalNoGet;

  @NonNull
  public final ProgressBar lunkerProgress;

  /**
   * Private, so instances come only from bind, which passes six views it has already checked for
   * null.
   */
  private LunkerMedalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lunkerAchieveTotalTimes, @NonNull TextView lunkerFullName,
      @NonNull ImageView lunkerImage, @NonNull TextView lunkerMedalGet,
      @NonNull TextView lunkerMedalNoGet, @NonNull ProgressBar lunkerProgress) {
    this.rootView = rootView;
    this.lunkerAchieveTotalTimes = lunkerAchieveTotalTimes;
    this.lunkerFullName = lunkerFullName;
    this.lunkerImage = lunkerImage;
    this.lunkerMedalGet = lunkerMedalGet;
    this.lunkerMedalNoGet = lunkerMedalNoGet;
    this.lunkerProgress = lunkerProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LunkerMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LunkerMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The explicit addView below attaches when asked, keeping
    // the returned root equal to the inflated layout; parent must then be non-null.
    View root = inflater.inflate(R.layout.lunker_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LunkerMedalBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor. id then holds the id whose lookup
    // returned null, and the throw below uses it.
    missingId: {
      id = R.id.lunker_achieve_total_times;
      TextView lunkerAchieveTotalTimes = ViewBindings.findChildViewById(rootView, id);
      if (lunkerAchieveTotalTimes == null) {
        break missingId;
      }

      id = R.id.lunker_full_name;
      TextView lunkerFullName = ViewBindings.findChildViewById(rootView, id);
      if (lunkerFullName == null) {
        break missingId;
      }

      id = R.id.lunker_image;
      ImageView lunkerImage = ViewBindings.findChildViewById(rootView, id);
      if (lunkerImage == null) {
        break missingId;
      }

      id = R.id.lunker_medal_get;
      TextView lunkerMedalGet = ViewBindings.findChildViewById(rootView, id);
      if (lunkerMedalGet == null) {
        break missingId;
      }

      id = R.id.lunker_medal_no_get;
      TextView lunkerMedalNoGet = ViewBindings.findChildViewById(rootView, id);
      if (lunkerMedalNoGet == null) {
        break missingId;
      }

      // If this is the only missing view, id is R.id.lunker_progress at the break, so the message
      // ends with that entry name.
      id = R.id.lunker_progress;
      ProgressBar lunkerProgress = ViewBindings.findChildViewById(rootView, id);
      if (lunkerProgress == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout, or the cast throws ClassCastException.
      return new LunkerMedalBinding((LinearLayout) rootView, lunkerAchieveTotalTimes,
          lunkerFullName, lunkerImage, lunkerMedalGet, lunkerMedalNoGet, lunkerProgress);
    }
    // Resolves the failed id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
