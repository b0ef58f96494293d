/*
 * Binds the tag-detail layout, giving typed access to twelve public view fields under a
 * ConstraintLayout top view. Among them are an AppBarLayout, a TopBarView header, a
 * SimpleFilterView, a VideoItemScrollView and a NestedScrollView found by the noData ID. Either
 * inflate overload loads the layout and hands it to bind, which finds each child by ID in a fixed
 * order and builds the binding only when every one exists. The first missing ID stops the search
 * and is reported by resource name in a NullPointerException. The root field is the top view
 * itself rather than a looked-up child.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.filter.view.SimpleFilterView;
import com.beltenor.view.VideoItemScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarView;

public final class ActivityTagDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public root field refers to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout appbarConstraintLayout;

  @NonNull
  public final ImageView backgroundThumb;

  @NonNull
  public final TextView courseCount;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final NestedScrollView noData;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final SimpleFilterView quickFilterFilterView;

  /**
   * Set in bind by casting rootView, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tagTitle;

  @NonNull
  public final VideoItemScrollView videoList;

  @NonNull
  public final View view;

  private ActivityTagDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout appbarConstraintLayout,
      @NonNull ImageView backgroundThumb, @NonNull TextView courseCount,
      @NonNull TopBarView header, @NonNull NestedScrollView noData, @NonNull ImageView noDataIcon,
      @NonNull SimpleFilterView quickFilterFilterView, @NonNull ConstraintLayout root,
      @NonNull TextView tagTitle, @NonNull VideoItemScrollView videoList, @NonNull View view) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarConstraintLayout = appbarConstraintLayout;
    this.backgroundThumb = backgroundThumb;
    this.courseCount = courseCount;
    this.header = header;
    this.noData = noData;
    this.noDataIcon = noDataIcon;
    this.quickFilterFilterView = quickFilterFilterView;
    this.root = root;
    this.tagTitle = tagTitle;
    this.videoList = videoList;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the result is the layout's top view, which bind needs.
    // Adding to the parent happens afterwards, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_tag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagDetailBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so a break can name it; for example, with appbar through
    // courseCount found and header absent, the message gives header's resource name and the
    // remaining six lookups never run.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appbarConstraintLayout;
      ConstraintLayout appbarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.backgroundThumb;
      ImageView backgroundThumb = ViewBindings.findChildViewById(rootView, id);
      if (backgroundThumb == null) {
        break missingId;
      }

      id = R.id.courseCount;
      TextView courseCount = ViewBindings.findChildViewById(rootView, id);
      if (courseCount == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.noData;
      NestedScrollView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataIcon;
      ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.quickFilterFilterView;
      SimpleFilterView quickFilterFilterView = ViewBindings.findChildViewById(rootView, id);
      if (quickFilterFilterView == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than lookup, since findChildViewById searches only
      // beneath rootView. A top view of another type throws ClassCastException here, before
      // tagTitle is searched for.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tagTitle;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.videoList;
      VideoItemScrollView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityTagDetailBinding((ConstraintLayout) rootView, appbar, appbarConstraintLayout,
          backgroundThumb, courseCount, header, noData, noDataIcon, quickFilterFilterView, root,
          tagTitle, videoList, view);
    }
    // Only failed lookups reach this point; getResourceName converts the stored numeric ID to its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
