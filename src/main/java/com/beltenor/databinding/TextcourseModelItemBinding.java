/*
 * Gives typed access to the textcourse_model_item layout, the largest binding here: sixteen
 * required children under a ConstraintLayout root. They include a nested ConstraintLayout, two
 * LinearLayouts, image and text views, and the ShareCommentLikeView and UserTopView widgets. Both
 * inflate overloads hand the new root to bind, which checks the sixteen ids one after another and
 * calls the private constructor only when all are present. The first id that fails to resolve ends
 * the search and is reported in a NullPointerException, so a binding object never carries a null
 * field.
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
import com.beltenor.view.ShareCommentLikeView;
import com.beltenor.view.UserTopView;

public final class TextcourseModelItemBinding implements ViewBinding {
  /**
   * This field is kept private and exposed through getRoot; it is the same view object that was
   * passed to bind.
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
  public final ShareCommentLikeView shareCommentLikeView;

  @NonNull
  public final TextView teacherView;

  /**
   * A child ConstraintLayout found by id beneath the root, distinct from rootView even though both
   * share the type.
   */
  @NonNull
  public final ConstraintLayout textCourseRoot;

  /**
   * Typed as AppCompatTextView here, while the other item bindings read the same textMessage id as
   * an ExpandLayoutView. Each binding's field types follow its own layout, so the view class in
   * XML and this type must stay in step.
   */
  @NonNull
  public final AppCompatTextView textMessage;

  @NonNull
  public final TextView timeNumView;

  @NonNull
  public final TextView timeUnitView;

  @NonNull
  public final UserTopView userTopView;

  @NonNull
  public final TextView videoFlagView;

  @NonNull
  public final ImageView videoThumbView;

  @NonNull
  public final TextView videoTitleView;

  /**
   * Seventeen views arrive in the same order as the fields, and bind calls this only after each
   * one has been found non-null.
   */
  private TextcourseModelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryView, @NonNull TextView levelNumView,
      @NonNull TextView levelUnitView, @NonNull TextView newFlagView,
      @NonNull LinearLayout rootLevel, @NonNull LinearLayout rootTime,
      @NonNull ShareCommentLikeView shareCommentLikeView, @NonNull TextView teacherView,
      @NonNull ConstraintLayout textCourseRoot, @NonNull AppCompatTextView textMessage,
      @NonNull TextView timeNumView, @NonNull TextView timeUnitView,
      @NonNull UserTopView userTopView, @NonNull TextView videoFlagView,
      @NonNull ImageView videoThumbView, @NonNull TextView videoTitleView) {
    this.rootView = rootView;
    this.categoryView = categoryView;
    this.levelNumView = levelNumView;
    this.levelUnitView = levelUnitView;
    this.newFlagView = newFlagView;
    this.rootLevel = rootLevel;
    this.rootTime = rootTime;
    this.shareCommentLikeView = shareCommentLikeView;
    this.teacherView = teacherView;
    this.textCourseRoot = textCourseRoot;
    this.textMessage = textMessage;
    this.timeNumView = timeNumView;
    this.timeUnitView = timeUnitView;
    this.userTopView = userTopView;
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
  public static TextcourseModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextcourseModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so the returned view is always the new root. It is
    // added to parent by hand only on request, and a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.textcourse_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextcourseModelItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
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

      id = R.id.shareCommentLikeView;
      ShareCommentLikeView shareCommentLikeView = ViewBindings.findChildViewById(rootView, id);
      if (shareCommentLikeView == null) {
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

      id = R.id.userTopView;
      UserTopView userTopView = ViewBindings.findChildViewById(rootView, id);
      if (userTopView == null) {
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

      // Argument order must match the constructor's parameter list exactly. Because most children
      // are TextViews, swapping two of them still compiles but binds the wrong views. The root
      // cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new TextcourseModelItemBinding((ConstraintLayout) rootView, categoryView, levelNumView,
          levelUnitView, newFlagView, rootLevel, rootTime, shareCommentLikeView, teacherView,
          textCourseRoot, textMessage, timeNumView, timeUnitView, userTopView, videoFlagView,
          videoThumbView, videoTitleView);
    }
    // Reached only by a break, with id naming the failed lookup. For example, if root_level and
    // video_title_view are both absent, root_level is reported, since it is checked fifth and
    // video_title_view last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
