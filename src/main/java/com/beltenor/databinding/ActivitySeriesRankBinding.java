/*
 * Keeps direct references to the nine views of the series-rank layout. Either inflate overload
 * loads the layout, optionally adds it to a parent, and passes the new tree to bind. bind looks up
 * each required child by ID and builds the binding only when all are found. A missing view ends
 * the lookups and is reported by resource name in a NullPointerException.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarView;

public final class ActivitySeriesRankBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; it is distinct from the public root
   * field, which is a CoordinatorLayout found beneath it by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final View mongolianLayer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoThumb;

  private ActivitySeriesRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TopBarView header, @NonNull View mongolianLayer,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout root,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull ImageView videoThumb) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.header = header;
    this.mongolianLayer = mongolianLayer;
    this.recyclerView = recyclerView;
    this.root = root;
    this.subTitle = subTitle;
    this.title = title;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own top view rather than
    // the parent, and the parent only supplies layout parameters. With attachToParent true, parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_series_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesRankBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it holds the ID that failed; for
    // example, with appbar and header found but mongolianLayer absent, id is R.id.mongolianLayer
    // on leaving the block.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.mongolianLayer;
      View mongolianLayer = ViewBindings.findChildViewById(rootView, id);
      if (mongolianLayer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root;
      CoordinatorLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ActivitySeriesRankBinding((ConstraintLayout) rootView, appbar, header,
          mongolianLayer, recyclerView, root, subTitle, title, videoThumb);
    }
    // Reached only on a break; getResourceName turns the stored numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
