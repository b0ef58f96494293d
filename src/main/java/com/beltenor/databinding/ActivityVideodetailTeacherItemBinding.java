/*
 * Binds the activity_videodetail_teacher_item layout, a ConstraintLayout root, to typed fields for
 * a circular avatar image, two text views, an image view and an AlignTextView. inflate builds the
 * tree and passes it to bind, which finds each child in order and throws for the first one
 * missing. Otherwise bind builds the instance through the private constructor, so a returned
 * instance holds all five references.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.textview.AlignTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityVideodetailTeacherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView courseTotal;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView realName;

  @NonNull
  public final AlignTextView teacherDesc;

  /**
   * Arguments are positional. courseTotal and realName are both TextView, so swapping them in
   * bind's call would compile but bind each field to the other view.
   */
  private ActivityVideodetailTeacherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView courseTotal, @NonNull ImageView next,
      @NonNull TextView realName, @NonNull AlignTextView teacherDesc) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.courseTotal = courseTotal;
    this.next = next;
    this.realName = realName;
    this.teacherDesc = teacherDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideodetailTeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideodetailTeacherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params. When attachToParent is true it must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_videodetail_teacher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideodetailTeacherItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The avatar must be a CircleImageView. A view with this ID but another class fails the
      // assignment with ClassCastException, not the null check.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.course_total;
      TextView courseTotal = ViewBindings.findChildViewById(rootView, id);
      if (courseTotal == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.realName;
      TextView realName = ViewBindings.findChildViewById(rootView, id);
      if (realName == null) {
        break missingId;
      }

      id = R.id.teacher_desc;
      AlignTextView teacherDesc = ViewBindings.findChildViewById(rootView, id);
      if (teacherDesc == null) {
        break missingId;
      }

      // The root is cast only after all five lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ActivityVideodetailTeacherItemBinding((ConstraintLayout) rootView, avatar,
          courseTotal, next, realName, teacherDesc);
    }
    // id holds the ID of the child whose lookup failed, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
