/*
 * Gives typed, final references to the thirteen child views of the group-offline layout. These are
 * the choose-all and downloading-course views, two DownloadingChooseView pickers with their texts,
 * a RecyclerView, and the bottom-dialog top and space views. Either inflate overload inflates
 * R.layout.activity_group_offline and passes the tree to bind, and bind can also wrap a tree
 * inflated elsewhere. bind resolves the children by ID in alphabetical order and constructs the
 * binding only when all thirteen exist; otherwise it throws a NullPointerException naming the
 * first missing ID. The private constructor sets each field once.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.offline.view.BottomDialogBottomSpaceView;
import com.beltenor.offline.view.BottomDialogTopView;
import com.beltenor.offline.view.DownloadingChooseView;

public final class ActivityGroupOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseAll;

  @NonNull
  public final RelativeLayout downloadingCourse;

  @NonNull
  public final TextView downloadingCourseText;

  /**
   * line and line1 are plain View fields, so bind stores whatever view carries these IDs without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  /**
   * lineChoose and resolutionChoose share the DownloadingChooseView type but are distinct views
   * found under separate IDs.
   */
  @NonNull
  public final DownloadingChooseView lineChoose;

  @NonNull
  public final TextView lineText;

  @NonNull
  public final RecyclerView offlineRecyclerView;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final DownloadingChooseView resolutionChoose;

  @NonNull
  public final TextView resolutionText;

  @NonNull
  public final BottomDialogBottomSpaceView spaceView;

  @NonNull
  public final BottomDialogTopView topView;

  private ActivityGroupOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseAll, @NonNull RelativeLayout downloadingCourse,
      @NonNull TextView downloadingCourseText, @NonNull View line, @NonNull View line1,
      @NonNull DownloadingChooseView lineChoose, @NonNull TextView lineText,
      @NonNull RecyclerView offlineRecyclerView, @NonNull TextView offlineText,
      @NonNull DownloadingChooseView resolutionChoose, @NonNull TextView resolutionText,
      @NonNull BottomDialogBottomSpaceView spaceView, @NonNull BottomDialogTopView topView) {
    this.rootView = rootView;
    this.chooseAll = chooseAll;
    this.downloadingCourse = downloadingCourse;
    this.downloadingCourseText = downloadingCourseText;
    this.line = line;
    this.line1 = line1;
    this.lineChoose = lineChoose;
    this.lineText = lineText;
    this.offlineRecyclerView = offlineRecyclerView;
    this.offlineText = offlineText;
    this.resolutionChoose = resolutionChoose;
    this.resolutionText = resolutionText;
    this.spaceView = spaceView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the return value is the inflated root and not the parent;
    // a given parent only contributes layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.activity_group_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the root is already inside parent when the lookups run,
    // and a failed lookup throws with the view still added.
    return bind(root);
  }

  @NonNull
  public static ActivityGroupOfflineBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen checks breaks here on null with id set to the ID just tried, so the one
    // throw site below always reports the failing view.
    missingId: {
      id = R.id.chooseAll;
      TextView chooseAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chooseAll == null) {
        break missingId;
      }

      id = R.id.downloadingCourse;
      RelativeLayout downloadingCourse = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadingCourse == null) {
        break missingId;
      }

      id = R.id.downloadingCourseText;
      TextView downloadingCourseText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadingCourseText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.lineChoose;
      // If the view found under this ID is of another class, the cast throws ClassCastException,
      // which is separate from the missing-ID path.
      DownloadingChooseView lineChoose = (DownloadingChooseView) ViewBindings.findChildViewById(rootView, id);
      if (lineChoose == null) {
        break missingId;
      }

      id = R.id.lineText;
      TextView lineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.offlineRecyclerView;
      RecyclerView offlineRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (offlineRecyclerView == null) {
        break missingId;
      }

      id = R.id.offlineText;
      TextView offlineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      id = R.id.resolutionChoose;
      DownloadingChooseView resolutionChoose = (DownloadingChooseView) ViewBindings.findChildViewById(rootView, id);
      if (resolutionChoose == null) {
        break missingId;
      }

      id = R.id.resolutionText;
      TextView resolutionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resolutionText == null) {
        break missingId;
      }

      id = R.id.spaceView;
      BottomDialogBottomSpaceView spaceView = (BottomDialogBottomSpaceView) ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.topView;
      BottomDialogTopView topView = (BottomDialogTopView) ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivityGroupOfflineBinding((ConstraintLayout) rootView, chooseAll,
          downloadingCourse, downloadingCourseText, line, line1, lineChoose, lineText,
          offlineRecyclerView, offlineText, resolutionChoose, resolutionText, spaceView, topView);
    }
    // Converts the numeric ID to its resource name, so the message names topView, for example,
    // when the twelve earlier views resolved but topView did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
