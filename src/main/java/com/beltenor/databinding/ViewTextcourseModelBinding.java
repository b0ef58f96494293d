/*
 * Connects the view_textcourse_model layout to typed fields, so callers reach its fourteen child
 * views without doing their own lookups. A caller either inflates the layout through one of the
 * two inflate methods or passes an already inflated root to bind. Both paths end in bind, which
 * resolves every child by id and only then calls the private constructor. The object holds only
 * final references set once, so it reflects the view tree as it was at bind time. A missing child
 * stops construction with a NullPointerException naming that id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ViewTextcourseModelBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, and it is typed
   * ConstraintLayout because bind casts the root to that class.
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

  @NonNull
  public final LinearLayout rootLevel;

  @NonNull
  public final LinearLayout rootTime;

  @NonNull
  public final TextView teacherView;

  /**
   * A nested ConstraintLayout found among the root's descendants, so it is a separate object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout textCourseRoot;

  /**
   * The view found for textMessage must be an AppCompatTextView or a subclass, or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textMessage;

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
   * Only bind calls this constructor, after every argument has been checked non-null; it just
   * stores the references.
   */
  private ViewTextcourseModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryView, @NonNull TextView levelNumView,
      @NonNull TextView levelUnitView, @NonNull TextView newFlagView,
      @NonNull LinearLayout rootLevel, @NonNull LinearLayout rootTime,
      @NonNull TextView teacherView, @NonNull ConstraintLayout textCourseRoot,
      @NonNull AppCompatTextView textMessage, @NonNull TextView timeNumView,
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
    this.textCourseRoot = textCourseRoot;
    this.textMessage = textMessage;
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

  /**
   * Inflates with no parent and leaves the result detached, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static ViewTextcourseModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextcourseModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off even when the caller asked to attach, so the parent can still supply
    // the root's layout params while the add is done explicitly below.
    View root = inflater.inflate(R.layout.view_textcourse_model, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere; rootView must be a ConstraintLayout for the cast
   * at the end to succeed.
   */
  @NonNull
  public static ViewTextcourseModelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // id is written before each lookup, so after a break it still holds the id that failed.
    // Example: if category_view and level_num_view are found but level_unit_view is not, the break
    // leaves id equal to R.id.level_unit_view and that name goes into the exception. Because the
    // order is fixed, only the first absent child is reported when several are missing.
    missingId: {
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

      id = R.id.textCourseRoot;
      ConstraintLayout textCourseRoot = ViewBindings.findChildViewById(rootView, id);
      if (textCourseRoot == null) {
        break missingId;
      }

      id = R.id.textMessage;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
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
      ImageView videoThumbView = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbView == null) {
        break missingId;
      }

      id = R.id.video_title_view;
      TextView videoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ViewTextcourseModelBinding((ConstraintLayout) rootView, categoryView, levelNumView,
          levelUnitView, newFlagView, rootLevel, rootTime, teacherView, textCourseRoot, textMessage,
          timeNumView, timeUnitView, videoFlagView, videoThumbView, videoTitleView);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
