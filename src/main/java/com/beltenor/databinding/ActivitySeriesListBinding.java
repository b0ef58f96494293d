/*
 * Binds the views of the activity_series_list layout to typed final fields in the same way as the
 * detail binding. inflate builds the tree and passes its root to bind, bind looks up each required
 * child by ID and throws on the first one that is absent, and the private constructor stores the
 * references. getRoot hands back the root ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.filter.view.SeriesListFilterView;
import com.beltenor.view.SeriesListView;
import com.beltenor.view.player.TriangleView;
import com.norritor.TopBarView;

/**
 * Holds seven child view references plus the root, each set once in the constructor and never
 * reassigned.
 */
public final class ActivitySeriesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final NestedScrollView listNoData;

  @NonNull
  public final SeriesListFilterView quickFilterFilterView;

  @NonNull
  public final SeriesListView seriesListView;

  @NonNull
  public final ConstraintLayout sortRoot;

  @NonNull
  public final TextView sortText;

  @NonNull
  public final TriangleView triangleView;

  private ActivitySeriesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopBarView header, @NonNull NestedScrollView listNoData,
      @NonNull SeriesListFilterView quickFilterFilterView, @NonNull SeriesListView seriesListView,
      @NonNull ConstraintLayout sortRoot, @NonNull TextView sortText,
      @NonNull TriangleView triangleView) {
    this.rootView = rootView;
    this.header = header;
    this.listNoData = listNoData;
    this.quickFilterFilterView = quickFilterFilterView;
    this.seriesListView = seriesListView;
    this.sortRoot = sortRoot;
    this.sortText = sortText;
    this.triangleView = triangleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is left to the check below, which
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_series_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block and its ID is reported.
    int id;
    // id outlives the labeled block so that after a break it names the lookup that failed; for
    // example, a tree lacking sortText but holding every other view reports sortText, and the
    // later triangleView lookup never runs.
    missingId: {
      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.listNoData;
      NestedScrollView listNoData = ViewBindings.findChildViewById(rootView, id);
      if (listNoData == null) {
        break missingId;
      }

      id = R.id.quickFilterFilterView;
      SeriesListFilterView quickFilterFilterView = ViewBindings.findChildViewById(rootView, id);
      if (quickFilterFilterView == null) {
        break missingId;
      }

      id = R.id.seriesListView;
      SeriesListView seriesListView = ViewBindings.findChildViewById(rootView, id);
      if (seriesListView == null) {
        break missingId;
      }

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

      id = R.id.triangleView;
      // A view with this ID but another class throws ClassCastException at this assignment instead
      // of being reported as missing.
      TriangleView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws if the layout's root is not a
      // ConstraintLayout.
      return new ActivitySeriesListBinding((ConstraintLayout) rootView, header, listNoData,
          quickFilterFilterView, seriesListView, sortRoot, sortText, triangleView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable ID rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
