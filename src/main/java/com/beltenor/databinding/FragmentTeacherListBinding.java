/*
 * Wraps the fragment_teacher_list layout, a ConstraintLayout root with one required
 * TeacherScrollView, in a typed binding. inflate builds the tree and passes it to bind, which
 * looks up the single ID and returns the binding or throws with that ID's name.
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
import com.beltenor.view.TeacherScrollView;

public final class FragmentTeacherListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TeacherScrollView teacherScrollView;

  private FragmentTeacherListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TeacherScrollView teacherScrollView) {
    this.rootView = rootView;
    this.teacherScrollView = teacherScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns this layout's root; attaching by hand
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_teacher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherListBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here can only mean teacherScrollView is missing, so the error
    // names that ID.
    missingId: {
      id = R.id.teacherScrollView;
      TeacherScrollView teacherScrollView = ViewBindings.findChildViewById(rootView, id);
      if (teacherScrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentTeacherListBinding((ConstraintLayout) rootView, teacherScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
