/*
 * Binds the activity_teacher_item layout: an avatar CircleImageView and three TextViews under a
 * ConstraintLayout root. Both inflate methods delegate to bind, which looks up each child in order
 * and either builds the binding or throws NullPointerException naming the first missing id.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityTeacherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CircleImageView, so the view under R.id.avatar must be that class or a subclass;
   * any other class fails with ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView teacherDesc;

  @NonNull
  public final TextView teacherName;

  /**
   * Private; bind is the only caller and has already rejected null views.
   */
  private ActivityTeacherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView follow, @NonNull TextView teacherDesc,
      @NonNull TextView teacherName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.follow = follow;
    this.teacherDesc = teacherDesc;
    this.teacherName = teacherName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back; attaching happens
    // separately below when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_teacher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to the failing resource.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.teacherDesc;
      TextView teacherDesc = ViewBindings.findChildViewById(rootView, id);
      if (teacherDesc == null) {
        break missingId;
      }

      id = R.id.teacherName;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      // The root cast is unchecked; a non-ConstraintLayout top view throws ClassCastException
      // here.
      return new ActivityTeacherItemBinding((ConstraintLayout) rootView, avatar, follow,
          teacherDesc, teacherName);
    }
    // If avatar is found but follow is not, id is R.id.follow here and the message names follow;
    // teacherDesc and teacherName are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
