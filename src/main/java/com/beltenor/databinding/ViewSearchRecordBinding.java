/*
 * Binds the view_search_record layout to a ConstraintLayout root and four child views: a clear
 * ImageView, two TextViews and a MyRecyclerView. inflate creates the tree, optionally attaches it,
 * then hands it to bind. bind resolves each id under the root in a fixed order and builds the
 * instance only when all four resolve. The first id found missing is turned into a resource name
 * and thrown in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.MyRecyclerView;

public final class ViewSearchRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView latestSearchText;

  @NonNull
  public final TextView noData;

  @NonNull
  public final MyRecyclerView searchHistoryList;

  private ViewSearchRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clear,
      @NonNull TextView latestSearchText, @NonNull TextView noData,
      @NonNull MyRecyclerView searchHistoryList) {
    this.rootView = rootView;
    this.clear = clear;
    this.latestSearchText = latestSearchText;
    this.noData = noData;
    this.searchHistoryList = searchHistoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false makes the inflater return the layout's own root rather than the
    // parent, so bind sees the view it expects; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.view_search_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run clear, latestSearchText, noData, searchHistoryList. If noData and
    // searchHistoryList are both missing, the block exits at noData, so searchHistoryList is never
    // searched and R.id.noData is the name reported.
    missingId: {
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.latestSearchText;
      TextView latestSearchText = ViewBindings.findChildViewById(rootView, id);
      if (latestSearchText == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.searchHistoryList;
      MyRecyclerView searchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryList == null) {
        break missingId;
      }

      // Fails with ClassCastException, not the NullPointerException below, when the layout root is
      // not a ConstraintLayout.
      return new ViewSearchRecordBinding((ConstraintLayout) rootView, clear, latestSearchText,
          noData, searchHistoryList);
    }
    // Only reached by a break, so id is always the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
