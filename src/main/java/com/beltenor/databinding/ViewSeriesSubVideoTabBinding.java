/*
 * Binds view_series_sub_video_tab, whose LinearLayout root holds a single MyRecyclerView, tabList.
 * Both inflate overloads funnel into bind. So a freshly inflated tree and a view handed over by a
 * caller pass the same check. bind fails with a NullPointerException carrying the resource name
 * when tabList is absent.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.MyRecyclerView;

public final class ViewSeriesSubVideoTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyRecyclerView tabList;

  private ViewSeriesSubVideoTabBinding(@NonNull LinearLayout rootView,
      @NonNull MyRecyclerView tabList) {
    this.rootView = rootView;
    this.tabList = tabList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeriesSubVideoTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeriesSubVideoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent lets bind look below the right view;
    // attaching happens next, and only with a non-null parent.
    View root = inflater.inflate(R.layout.view_series_sub_video_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeriesSubVideoTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tabList;
      // The search runs below rootView, so rootView itself carrying R.id.tabList does not satisfy
      // it.
      MyRecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ViewSeriesSubVideoTabBinding((LinearLayout) rootView, tabList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
