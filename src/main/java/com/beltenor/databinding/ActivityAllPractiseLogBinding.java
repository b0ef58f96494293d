/*
 * Typed view holder for the activity_all_practise_log layout: inflate creates and optionally
 * attaches the layout, and bind resolves each required child by id. bind throws a
 * NullPointerException naming the first child that is absent. Fifteen children are looked up. The
 * root field is not looked up, since it is the inflated root itself, so it and getRoot return the
 * same ConstraintLayout.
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
import com.beltenor.view.PractiseLogListScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarView;

public final class ActivityAllPractiseLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backgroundThumb;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final LinearLayout hotNewRoot;

  @NonNull
  public final TextView logCount;

  /**
   * logList must be a PractiseLogListScrollView in the layout; a different view type at that id
   * makes the typed assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final PractiseLogListScrollView logList;

  @NonNull
  public final TextView logText;

  /**
   * root is the same object as rootView; bind casts the root directly, which the child lookup
   * would not find.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView typeHot;

  @NonNull
  public final TextView typeNew;

  @NonNull
  public final ImageView videoThumb;

  @NonNull
  public final View view;

  private ActivityAllPractiseLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView backgroundThumb,
      @NonNull ConstraintLayout constraintLayout, @NonNull TopBarView header,
      @NonNull LinearLayout hotNewRoot, @NonNull TextView logCount,
      @NonNull PractiseLogListScrollView logList, @NonNull TextView logText,
      @NonNull ConstraintLayout root, @NonNull TextView teacherName, @NonNull TextView title,
      @NonNull ConstraintLayout top, @NonNull TextView typeHot, @NonNull TextView typeNew,
      @NonNull ImageView videoThumb, @NonNull View view) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.backgroundThumb = backgroundThumb;
    this.constraintLayout = constraintLayout;
    this.header = header;
    this.hotNewRoot = hotNewRoot;
    this.logCount = logCount;
    this.logList = logList;
    this.logText = logText;
    this.root = root;
    this.teacherName = teacherName;
    this.title = title;
    this.top = top;
    this.typeHot = typeHot;
    this.typeNew = typeNew;
    this.videoThumb = videoThumb;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllPractiseLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllPractiseLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_all_practise_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllPractiseLogBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error path can name it.
    int id;
    // Each lookup in turn breaks out of this block on the first null; root, in the middle of the
    // sequence, cannot fail, since it is the argument itself.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.backgroundThumb;
      ImageView backgroundThumb = ViewBindings.findChildViewById(rootView, id);
      if (backgroundThumb == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hotNewRoot;
      LinearLayout hotNewRoot = ViewBindings.findChildViewById(rootView, id);
      if (hotNewRoot == null) {
        break missingId;
      }

      id = R.id.logCount;
      TextView logCount = ViewBindings.findChildViewById(rootView, id);
      if (logCount == null) {
        break missingId;
      }

      id = R.id.logList;
      PractiseLogListScrollView logList = ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      id = R.id.logText;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      // No presence check: rootView is cast directly, and a root that is not a ConstraintLayout
      // throws a ClassCastException here before the later lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.teacherName;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.typeHot;
      TextView typeHot = ViewBindings.findChildViewById(rootView, id);
      if (typeHot == null) {
        break missingId;
      }

      id = R.id.typeNew;
      TextView typeNew = ViewBindings.findChildViewById(rootView, id);
      if (typeNew == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding root and once as the root field.
      return new ActivityAllPractiseLogBinding((ConstraintLayout) rootView, appbar, backgroundThumb,
          constraintLayout, header, hotNewRoot, logCount, logList, logText, root, teacherName,
          title, top, typeHot, typeNew, videoThumb, view);
    }
    // Example: with typeNew missing, every earlier lookup succeeds and id ends as R.id.typeNew, so
    // the thrown message names that resource in package:id/typeNew form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
