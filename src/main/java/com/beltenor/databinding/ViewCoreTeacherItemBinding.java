/*
 * Gives typed access to a teacher-item layout: an avatar image and five text views, held in final
 * fields so callers skip repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each required view by ID and builds the binding only if all six are
 * present. If one is absent, it throws an exception naming the first missing ID.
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

public final class ViewCoreTeacherItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView courseTotal;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView introduce;

  @NonNull
  public final TextView isNew;

  @NonNull
  public final TextView realname;

  private ViewCoreTeacherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView courseTotal, @NonNull TextView follow,
      @NonNull TextView introduce, @NonNull TextView isNew, @NonNull TextView realname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.courseTotal = courseTotal;
    this.follow = follow;
    this.introduce = introduce;
    this.isNew = isNew;
    this.realname = realname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoreTeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoreTeacherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it, but false stops
    // the inflater from attaching; attaching is left to addView below. So attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_core_teacher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoreTeacherItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves id naming the view that was not found: with
    // avatar present and course_total absent, the message names course_total and the later IDs are
    // never checked.
    missingId: {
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

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.introduce;
      TextView introduce = ViewBindings.findChildViewById(rootView, id);
      if (introduce == null) {
        break missingId;
      }

      id = R.id.isNew;
      TextView isNew = ViewBindings.findChildViewById(rootView, id);
      if (isNew == null) {
        break missingId;
      }

      id = R.id.realname;
      TextView realname = ViewBindings.findChildViewById(rootView, id);
      if (realname == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new ViewCoreTeacherItemBinding((ConstraintLayout) rootView, avatar, courseTotal,
          follow, introduce, isNew, realname);
    }
    // getResourceName gives the readable package:type/name form of the numeric ID for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
