/*
 * Binds a course block whose root ConstraintLayout holds an included card and a line view. bind
 * resolves the include first and wraps it in a nested CardCourseBinding. It then resolves the
 * line. If either is absent, it throws with that ID.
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

public final class ViewCourseModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout courseRoot;

  @NonNull
  public final CardCourseBinding include;

  @NonNull
  public final View line;

  private ViewCourseModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout courseRoot, @NonNull CardCourseBinding include, @NonNull View line) {
    this.rootView = rootView;
    this.courseRoot = courseRoot;
    this.include = include;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCourseModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCourseModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_course_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCourseModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout is also exposed as courseRoot.
      ConstraintLayout courseRoot = (ConstraintLayout) rootView;

      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // which is why the root is taken directly instead of looked up.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind checks the card's own children and can throw its own exception. That check
      // runs before the line lookup, so a broken card is reported even when line is also missing.
      CardCourseBinding binding_include = CardCourseBinding.bind(include);

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The same root object fills both the rootView and courseRoot fields.
      return new ViewCourseModelBinding((ConstraintLayout) rootView, courseRoot, binding_include,
          line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
