/*
 * Binds the views of the dialog_course_offline layout to typed fields so callers can use them
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up all nine child views by id, in field order, and builds the binding only when every one is
 * present. Otherwise it throws with the name of the first id it could not find. The root must be a
 * ConstraintLayout, since bind casts it to that type.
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

/**
 * Holds only final references, so a binding stays tied to the one view tree it was built from; a
 * new tree needs a new bind call.
 */
public final class DialogCourseOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout downloadingCourse;

  @NonNull
  public final TextView downloadingCourseText;

  @NonNull
  public final View line;

  @NonNull
  public final DownloadingChooseView lineChoose;

  @NonNull
  public final TextView lineText;

  @NonNull
  public final RecyclerView resolutionRecyclerView;

  @NonNull
  public final TextView resolutionText;

  @NonNull
  public final BottomDialogBottomSpaceView spaceView;

  @NonNull
  public final BottomDialogTopView topView;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private DialogCourseOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout downloadingCourse, @NonNull TextView downloadingCourseText,
      @NonNull View line, @NonNull DownloadingChooseView lineChoose, @NonNull TextView lineText,
      @NonNull RecyclerView resolutionRecyclerView, @NonNull TextView resolutionText,
      @NonNull BottomDialogBottomSpaceView spaceView, @NonNull BottomDialogTopView topView) {
    this.rootView = rootView;
    this.downloadingCourse = downloadingCourse;
    this.downloadingCourseText = downloadingCourseText;
    this.line = line;
    this.lineChoose = lineChoose;
    this.lineText = lineText;
    this.resolutionRecyclerView = resolutionRecyclerView;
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
  public static DialogCourseOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and the caller must add it to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so inflate returns the layout root itself
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_course_offline, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent in that case throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseOfflineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets every failed lookup jump to the shared error code below, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.downloadingCourse;
      RelativeLayout downloadingCourse = ViewBindings.findChildViewById(rootView, id);
      if (downloadingCourse == null) {
        break missingId;
      }

      id = R.id.downloadingCourseText;
      TextView downloadingCourseText = ViewBindings.findChildViewById(rootView, id);
      if (downloadingCourseText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineChoose;
      DownloadingChooseView lineChoose = ViewBindings.findChildViewById(rootView, id);
      if (lineChoose == null) {
        break missingId;
      }

      id = R.id.lineText;
      TextView lineText = ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }

      id = R.id.resolutionRecyclerView;
      RecyclerView resolutionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resolutionRecyclerView == null) {
        break missingId;
      }

      id = R.id.resolutionText;
      TextView resolutionText = ViewBindings.findChildViewById(rootView, id);
      if (resolutionText == null) {
        break missingId;
      }

      id = R.id.spaceView;
      BottomDialogBottomSpaceView spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.topView;
      BottomDialogTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogCourseOfflineBinding((ConstraintLayout) rootView, downloadingCourse,
          downloadingCourseText, line, lineChoose, lineText, resolutionRecyclerView,
          resolutionText, spaceView, topView);
    }
    // For example, if lineChoose is absent, id is still R.id.lineChoose at the break, so the
    // message ends with that id's full resource name, of the form package:id/lineChoose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
