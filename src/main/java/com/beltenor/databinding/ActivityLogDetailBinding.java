/*
 * Binds twelve child views of the activity_log_detail layout, plus the root itself, to public
 * final fields. Callers get an instance from either inflate overload, which inflates detached,
 * optionally adds the root to a parent and then calls bind, or by calling bind directly on an
 * already inflated view. bind walks a fixed chain of id lookups and stops at the first absent one
 * with a NullPointerException naming it, so a constructed instance has every field set.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.LogCommentScrollView;
import com.beltenor.view.ShareCommentLikeBottomView;
import com.norritor.TopBarWithAddView;

public final class ActivityLogDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; the public root field refers to the same
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TopBarWithAddView header;

  @NonNull
  public final LinearLayout hotNewRoot;

  @NonNull
  public final TextView logComment;

  @NonNull
  public final LogCommentScrollView logCommentList;

  @NonNull
  public final LinearLayout noLogRoot;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShareCommentLikeBottomView shareCommentLikeView;

  @NonNull
  public final FrameLayout timeRoot;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView typeHot;

  @NonNull
  public final TextView typeNew;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which passes the one rootView object as both
   * rootView and root.
   */
  private ActivityLogDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TopBarWithAddView header,
      @NonNull LinearLayout hotNewRoot, @NonNull TextView logComment,
      @NonNull LogCommentScrollView logCommentList, @NonNull LinearLayout noLogRoot,
      @NonNull ConstraintLayout root, @NonNull ShareCommentLikeBottomView shareCommentLikeView,
      @NonNull FrameLayout timeRoot, @NonNull ConstraintLayout top, @NonNull TextView typeHot,
      @NonNull TextView typeNew, @NonNull View view) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.header = header;
    this.hotNewRoot = hotNewRoot;
    this.logComment = logComment;
    this.logCommentList = logCommentList;
    this.noLogRoot = noLogRoot;
    this.root = root;
    this.shareCommentLikeView = shareCommentLikeView;
    this.timeRoot = timeRoot;
    this.top = top;
    this.typeHot = typeHot;
    this.typeNew = typeNew;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to produce params from
    // until the view is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which
    // bind needs because it casts the result to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_log_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup exits via break to the error path below; lookups run in field declaration
    // order, with root taken between noLogRoot and shareCommentLikeView.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hotNewRoot;
      LinearLayout hotNewRoot = ViewBindings.findChildViewById(rootView, id);
      if (hotNewRoot == null) {
        break missingId;
      }

      id = R.id.logComment;
      TextView logComment = ViewBindings.findChildViewById(rootView, id);
      if (logComment == null) {
        break missingId;
      }

      id = R.id.logCommentList;
      LogCommentScrollView logCommentList = ViewBindings.findChildViewById(rootView, id);
      if (logCommentList == null) {
        break missingId;
      }

      id = R.id.noLogRoot;
      LinearLayout noLogRoot = ViewBindings.findChildViewById(rootView, id);
      if (noLogRoot == null) {
        break missingId;
      }

      // A cast rather than a lookup, because root names the view passed in; a mismatched root type
      // surfaces here as ClassCastException, before the remaining six children are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.shareCommentLikeView;
      ShareCommentLikeBottomView shareCommentLikeView = ViewBindings.findChildViewById(rootView, id);
      if (shareCommentLikeView == null) {
        break missingId;
      }

      id = R.id.timeRoot;
      FrameLayout timeRoot = ViewBindings.findChildViewById(rootView, id);
      if (timeRoot == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityLogDetailBinding((ConstraintLayout) rootView, constraintLayout, header,
          hotNewRoot, logComment, logCommentList, noLogRoot, root, shareCommentLikeView, timeRoot,
          top, typeHot, typeNew, view);
    }
    // If, for example, typeHot and view are both absent, id is R.id.typeHot here because the chain
    // stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
