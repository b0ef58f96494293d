/*
 * Gives typed, final references to the views of the comment-detail layout so callers avoid
 * repeated lookups. Either inflate overload inflates R.layout.activity_comment_detail and passes
 * the new tree to bind, and bind can also be called on a tree that already exists. bind looks up
 * each required child by ID in a fixed order and constructs the object only after every lookup
 * succeeds, so an instance never holds a null view. The first ID that is not found aborts the
 * whole bind with a NullPointerException naming it.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.LogCommentScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarView;

public final class ActivityCommentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final TextView logComment;

  @NonNull
  public final LogCommentScrollView logCommentList;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TopBarView qq;

  /**
   * Points to the same object as rootView, because bind casts the passed root itself instead of
   * searching for it, so getRoot() and this field always agree.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView topRecyclerView;

  private ActivityCommentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout constraintLayout,
      @NonNull TopBarView header, @NonNull TextView logComment,
      @NonNull LogCommentScrollView logCommentList, @NonNull NestedScrollView nestedScrollView,
      @NonNull TopBarView qq, @NonNull ConstraintLayout root, @NonNull RecyclerView topRecyclerView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.constraintLayout = constraintLayout;
    this.header = header;
    this.logComment = logComment;
    this.logCommentList = logCommentList;
    this.nestedScrollView = nestedScrollView;
    this.qq = qq;
    this.root = root;
    this.topRecyclerView = topRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params and the
    // call returns the layout's own root; attaching, when asked for, is done by the addView step
    // below.
    View root = inflater.inflate(R.layout.activity_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the single throw after the block reports exactly the view that was missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarView header = (TopBarView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logComment;
      TextView logComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logComment == null) {
        break missingId;
      }

      id = R.id.logCommentList;
      LogCommentScrollView logCommentList = (LogCommentScrollView) ViewBindings.findChildViewById(rootView, id);
      if (logCommentList == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.qq;
      TopBarView qq = (TopBarView) ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      // The root gets no lookup; it is cast directly, and a root that is not a ConstraintLayout
      // fails here with ClassCastException before topRecyclerView is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.topRecyclerView;
      RecyclerView topRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerView == null) {
        break missingId;
      }

      return new ActivityCommentDetailBinding((ConstraintLayout) rootView, appbar, constraintLayout,
          header, logComment, logCommentList, nestedScrollView, qq, root, topRecyclerView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows the
    // layout ID instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
