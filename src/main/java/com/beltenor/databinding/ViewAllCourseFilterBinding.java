/*
 * Wraps the view_all_course_filter layout, a LinearLayout root holding a single CourseFilterView,
 * and exposes that child as a field once bind has found it.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.filter.view.CourseFilterView;

public final class ViewAllCourseFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CourseFilterView courseFilterView;

  private ViewAllCourseFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CourseFilterView courseFilterView) {
    this.rootView = rootView;
    this.courseFilterView = courseFilterView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllCourseFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllCourseFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached whatever the flag says; the flag only decides whether
    // addView is called afterward, which throws if parent is null.
    View root = inflater.inflate(R.layout.view_all_course_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllCourseFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, the block either reaches the constructor or breaks with id
      // still R.id.courseFilterView, so that is the only ID this method can report.
      id = R.id.courseFilterView;
      CourseFilterView courseFilterView = ViewBindings.findChildViewById(rootView, id);
      if (courseFilterView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewAllCourseFilterBinding((LinearLayout) rootView, courseFilterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
