/*
 * Binds the activity_series_bought layout, giving typed, non-null fields for the views it
 * declares. inflate hands the freshly inflated tree to bind, which looks up each child id in turn.
 * bind stops with a NullPointerException naming the first id it cannot find, and otherwise calls
 * the private constructor. The root is exposed twice, through getRoot and through the public root
 * field, both holding the same object.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.collect.view.CollectManagerView;
import com.beltenor.view.SearchView;
import com.beltenor.view.VideoItemScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarWithAddView;

public final class ActivitySeriesBoughtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollectManagerView collectManagerView;

  @NonNull
  public final TopBarWithAddView header;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final VideoItemScrollView recyclerView;

  /**
   * Same object as rootView, assigned in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final View topLine;

  /**
   * root and rootView receive the same instance from bind.
   */
  private ActivitySeriesBoughtBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollectManagerView collectManagerView,
      @NonNull TopBarWithAddView header, @NonNull ConstraintLayout noData,
      @NonNull ImageView noDataImage, @NonNull VideoItemScrollView recyclerView,
      @NonNull ConstraintLayout root, @NonNull SearchView searchView, @NonNull View topLine) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collectManagerView = collectManagerView;
    this.header = header;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.recyclerView = recyclerView;
    this.root = root;
    this.searchView = searchView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesBoughtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesBoughtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching, if asked for, is done by the branch below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_series_bought, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first missing view ends the search, so a tree lacking
   * several ids reports only the earliest one.
   */
  @NonNull
  public static ActivitySeriesBoughtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collectManagerView;
      CollectManagerView collectManagerView = ViewBindings.findChildViewById(rootView, id);
      if (collectManagerView == null) {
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

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // children and their descendants. A root that is not a ConstraintLayout throws
      // ClassCastException here, before searchView and topLine are looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private rootView and once as the public root field.
      return new ActivitySeriesBoughtBinding((ConstraintLayout) rootView, appbar, collectManagerView,
          header, noData, noDataImage, recyclerView, root, searchView, topLine);
    }
    // Example: if recyclerView is absent, appbar through noDataImage are found first, then id
    // holds R.id.recyclerView and the message ends with its resource name. The root cast has not
    // run yet at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
