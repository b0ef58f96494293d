/*
 * Wraps the activity_all_video_list layout so callers reach its views through typed final fields
 * instead of repeated lookups. inflate creates the view tree and passes its root to bind. bind
 * looks up ten child views by id under that root in a fixed order, and either hands all of them to
 * the private constructor or throws on the first one it cannot find. The root itself must be a
 * ConstraintLayout and is exposed twice, through getRoot and through the root field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.filter.view.AllCourseListFilterView;
import com.beltenor.view.VideoItemScrollView;
import com.beltenor.view.player.TriangleView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarWithAddView;

public final class ActivityAllVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AllCourseListFilterView filterView;

  @NonNull
  public final TopBarWithAddView header;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final VideoItemScrollView recyclerView;

  /**
   * Holds the same object as rootView, since bind takes it from the root by cast rather than by an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout sortRoot;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final RecyclerView subRecyclerView;

  @NonNull
  public final TriangleView triangleView;

  private ActivityAllVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AllCourseListFilterView filterView,
      @NonNull TopBarWithAddView header, @NonNull ConstraintLayout noData,
      @NonNull ImageView noDataImage, @NonNull VideoItemScrollView recyclerView,
      @NonNull ConstraintLayout root, @NonNull ConstraintLayout sortRoot, @NonNull TextView sortText,
      @NonNull RecyclerView subRecyclerView, @NonNull TriangleView triangleView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.filterView = filterView;
    this.header = header;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.recyclerView = recyclerView;
    this.root = root;
    this.sortRoot = sortRoot;
    this.sortText = sortText;
    this.subRecyclerView = subRecyclerView;
    this.triangleView = triangleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout parameters for the root; attachToRoot stays false so
    // inflate returns the layout root, not parent, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_all_video_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllVideoListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent the message names only the
      // earliest; with both header and noData gone, it reports header.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.filterView;
      AllCourseListFilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.noData;
      ConstraintLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      VideoItemScrollView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup and no missing-id exit for root, because the layout root is itself the view
      // bound to it; a root of the wrong type gives a ClassCastException here, not the
      // NullPointerException below.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sortRoot;
      ConstraintLayout sortRoot = ViewBindings.findChildViewById(rootView, id);
      if (sortRoot == null) {
        break missingId;
      }

      id = R.id.sortText;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.subRecyclerView;
      RecyclerView subRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subRecyclerView == null) {
        break missingId;
      }

      id = R.id.triangleView;
      TriangleView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      return new ActivityAllVideoListBinding((ConstraintLayout) rootView, appbar, filterView,
          header, noData, noDataImage, recyclerView, root, sortRoot, sortText, subRecyclerView,
          triangleView);
    }
    // id still holds the last id tried, which is the one that failed; getResourceName turns it
    // into a package:type/entry name such as com.beltenor:id/sortText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
