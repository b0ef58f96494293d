/*
 * Wraps fragment_collect_topic, whose CylaLia root holds an AppBarLayout, a ConstraintLayout under
 * R.id.noData with an ImageView, a TopicScrollView under R.id.recyclerView, a CoordinatorLayout
 * under R.id.root and a SearchForView. The inflate overloads build or attach the tree and end in
 * bind, which looks up the six children in order and then casts the root for cylaLia. A binding
 * exists only when every child is found and the root is a CylaLia. Otherwise bind throws before
 * any instance is made.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.offline.view.SearchForView;
import com.beltenor.view.TopicScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.cylalia.CylaLia;

/**
 * Holds the views of fragment_collect_topic under a CylaLia root, which
 * cylaLia also points to.
 */
public final class FragmentCollectTopicBinding implements ViewBinding {
  @NonNull
  private final CylaLia rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final ImageView noDataImage;

  /**
   * Declared as TopicScrollView even though its ID is recyclerView. bind looks it up by
   * R.id.recyclerView, and a view of another type under that ID throws a ClassCastException.
   */
  @NonNull
  public final TopicScrollView recyclerView;

  /**
   * A CoordinatorLayout found by R.id.root inside the layout, distinct from the CylaLia
   * that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final SearchForView searchForView;

  /**
   * Refers to the same object as rootView, so getRoot and this field return the same reference.
   */
  @NonNull
  public final CylaLia cylaLia;

  private FragmentCollectTopicBinding(@NonNull CylaLia rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout noData,
      @NonNull ImageView noDataImage, @NonNull TopicScrollView recyclerView,
      @NonNull CoordinatorLayout root, @NonNull SearchForView searchForView,
      @NonNull CylaLia cylaLia) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.recyclerView = recyclerView;
    this.root = root;
    this.searchForView = searchForView;
    this.cylaLia = cylaLia;
  }

  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only to build layout parameters. The root joins parent through addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collect_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run appbar, noData, noDataImage, recyclerView, root, then searchForView. If noData
    // and searchForView are both absent, the block exits with id set to R.id.noData, and the
    // message names noData alone.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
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
      TopicScrollView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root;
      CoordinatorLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.searchForView;
      SearchForView searchForView = ViewBindings.findChildViewById(rootView, id);
      if (searchForView == null) {
        break missingId;
      }

      // Needs no lookup, so it cannot trigger the missing-ID path. A root that is not a
      // CylaLia throws a ClassCastException instead.
      CylaLia cylaLia = (CylaLia) rootView;

      return new FragmentCollectTopicBinding((CylaLia) rootView, appbar, noData,
          noDataImage, recyclerView, root, searchForView, cylaLia);
    }
    // getResourceName turns the integer ID into a readable name of the form package:id/entry,
    // which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
