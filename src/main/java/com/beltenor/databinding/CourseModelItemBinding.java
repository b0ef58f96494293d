/*
 * Wraps an inflated course_model_item layout and exposes its child views as final fields, so
 * callers skip repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind; bind can also be called on a tree inflated elsewhere. bind resolves each required id in
 * turn, wraps the include child in its own CardCourseBinding, and builds the object only once
 * every view is found. A missing view stops binding with a NullPointerException that names the
 * first absent id.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.ShareCommentLikeView;
import com.beltenor.view.UserTopView;

public final class CourseModelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout courseRoot;

  @NonNull
  public final CardCourseBinding include;

  @NonNull
  public final View line;

  @NonNull
  public final ShareCommentLikeView shareCommentLikeView;

  @NonNull
  public final UserTopView userTopView;

  private CourseModelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout courseRoot, @NonNull CardCourseBinding include,
      @NonNull View line, @NonNull ShareCommentLikeView shareCommentLikeView,
      @NonNull UserTopView userTopView) {
    this.rootView = rootView;
    this.courseRoot = courseRoot;
    this.include = include;
    this.line = line;
    this.shareCommentLikeView = shareCommentLikeView;
    this.userTopView = userTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attachment stays
    // false and is done by addView below, so bind always receives the layout root itself.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.course_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseModelItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order, so the first absent view is the one reported: if line and
    // userTopView are both missing, the error names line.
    missingId: {
      id = R.id.courseRoot;
      ConstraintLayout courseRoot = ViewBindings.findChildViewById(rootView, id);
      if (courseRoot == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include view is wrapped only after its null check, so CardCourseBinding.bind is never
      // handed null.
      CardCourseBinding binding_include = CardCourseBinding.bind(include);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.shareCommentLikeView;
      ShareCommentLikeView shareCommentLikeView = ViewBindings.findChildViewById(rootView, id);
      if (shareCommentLikeView == null) {
        break missingId;
      }

      id = R.id.userTopView;
      UserTopView userTopView = ViewBindings.findChildViewById(rootView, id);
      if (userTopView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CourseModelItemBinding((ConstraintLayout) rootView, courseRoot, binding_include,
          line, shareCommentLikeView, userTopView);
    }
    // getResourceName gives the full package:type/entry name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
