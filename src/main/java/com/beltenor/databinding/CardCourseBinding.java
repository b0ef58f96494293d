/*
 * Wraps the card_course layout, whose root is a ConstraintLayout, and holds twelve of its
 * descendants as final fields: ten text views, one image view and two linear layouts. Each inflate
 * overload creates the tree from the layout and passes it to bind. bind looks up the ids in
 * alphabetical order and builds the object only after all twelve are found. The first missing id
 * stops the process with a NullPointerException that carries its resource name.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class CardCourseBinding implements ViewBinding {
  /**
   * Root of the card; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryView;

  @NonNull
  public final TextView levelNumView;

  @NonNull
  public final TextView levelUnitView;

  @NonNull
  public final TextView newFlagView;

  /**
   * Bound from the id root_level; snake_case ids in this layout map to camelCase field names, so
   * root_level becomes rootLevel.
   */
  @NonNull
  public final LinearLayout rootLevel;

  @NonNull
  public final LinearLayout rootTime;

  @NonNull
  public final TextView teacherView;

  @NonNull
  public final TextView timeNumView;

  @NonNull
  public final TextView timeUnitView;

  @NonNull
  public final TextView videoFlagView;

  @NonNull
  public final ImageView videoThumbView;

  @NonNull
  public final TextView videoTitleView;

  /**
   * Private, so every instance comes from bind and every field has already been checked as
   * non-null.
   */
  private CardCourseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView categoryView,
      @NonNull TextView levelNumView, @NonNull TextView levelUnitView,
      @NonNull TextView newFlagView, @NonNull LinearLayout rootLevel,
      @NonNull LinearLayout rootTime, @NonNull TextView teacherView, @NonNull TextView timeNumView,
      @NonNull TextView timeUnitView, @NonNull TextView videoFlagView,
      @NonNull ImageView videoThumbView, @NonNull TextView videoTitleView) {
    this.rootView = rootView;
    this.categoryView = categoryView;
    this.levelNumView = levelNumView;
    this.levelUnitView = levelUnitView;
    this.newFlagView = newFlagView;
    this.rootLevel = rootLevel;
    this.rootTime = rootTime;
    this.teacherView = teacherView;
    this.timeNumView = timeNumView;
    this.timeUnitView = timeUnitView;
    this.videoFlagView = videoFlagView;
    this.videoThumbView = videoThumbView;
    this.videoTitleView = videoTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and attachToParent false, so the card is
    // neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the inflater's attach flag false lets the root take layout
    // params suited to that parent without being added yet; the add, when asked for, happens just
    // below.
    View root = inflater.inflate(R.layout.card_course, parent, false);
    if (attachToParent) {
      // This step runs only when attachToParent is true, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCourseBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Twelve lookups follow in alphabetical order of id; if, for example, both teacher_view and
      // video_title_view are absent, the break at teacher_view comes first, so the error names
      // only teacher_view.
      id = R.id.category_view;
      TextView categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.level_num_view;
      TextView levelNumView = ViewBindings.findChildViewById(rootView, id);
      if (levelNumView == null) {
        break missingId;
      }

      id = R.id.level_unit_view;
      TextView levelUnitView = ViewBindings.findChildViewById(rootView, id);
      if (levelUnitView == null) {
        break missingId;
      }

      id = R.id.new_flag_view;
      TextView newFlagView = ViewBindings.findChildViewById(rootView, id);
      if (newFlagView == null) {
        break missingId;
      }

      id = R.id.root_level;
      LinearLayout rootLevel = ViewBindings.findChildViewById(rootView, id);
      if (rootLevel == null) {
        break missingId;
      }

      id = R.id.root_time;
      LinearLayout rootTime = ViewBindings.findChildViewById(rootView, id);
      if (rootTime == null) {
        break missingId;
      }

      id = R.id.teacher_view;
      TextView teacherView = ViewBindings.findChildViewById(rootView, id);
      if (teacherView == null) {
        break missingId;
      }

      id = R.id.time_num_view;
      TextView timeNumView = ViewBindings.findChildViewById(rootView, id);
      if (timeNumView == null) {
        break missingId;
      }

      id = R.id.time_unit_view;
      TextView timeUnitView = ViewBindings.findChildViewById(rootView, id);
      if (timeUnitView == null) {
        break missingId;
      }

      id = R.id.video_flag_view;
      TextView videoFlagView = ViewBindings.findChildViewById(rootView, id);
      if (videoFlagView == null) {
        break missingId;
      }

      id = R.id.video_thumb_view;
      // The generic lookup result is checked against the declared type on assignment, so a view
      // with this id that is not an ImageView throws ClassCastException rather than returning
      // null.
      ImageView videoThumbView = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbView == null) {
        break missingId;
      }

      id = R.id.video_title_view;
      TextView videoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws once all twelve children have
      // been found.
      return new CardCourseBinding((ConstraintLayout) rootView, categoryView, levelNumView,
          levelUnitView, newFlagView, rootLevel, rootTime, teacherView, timeNumView, timeUnitView,
          videoFlagView, videoThumbView, videoTitleView);
    }
    // Runs only after a break; id still holds the failed lookup's id, and getResourceName expands
    // it to package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
