/*
 * Binds the activity_mine_follow layout to typed references for a header, a divider line, an
 * empty-state group with its icon, and a FollowFansScrollView list. Both inflate overloads build
 * the tree and end in bind. bind returns a binding only when all five children are found, and
 * otherwise throws an exception naming the missing id.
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
import com.beltenor.view.FollowFansScrollView;
import com.norritor.TopBarView;

public final class ActivityMineFollowBinding implements ViewBinding {
  /**
   * Only handle to the layout's top view; this binding has no public root field, so callers reach
   * it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final FollowFansScrollView recyclerView;

  /**
   * Private: bind is the only caller, so all six references are set and non-null.
   */
  private ActivityMineFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopBarView header, @NonNull View line, @NonNull ConstraintLayout noData,
      @NonNull ImageView noDataIcon, @NonNull FollowFansScrollView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.line = line;
    this.noData = noData;
    this.noDataIcon = noDataIcon;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; the explicit addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineFollowBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still says which view was absent.
    int id;
    // Each null result breaks out to the throw below; the return is reached only after all five
    // lookups succeed.
    missingId: {
      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.noData;
      ConstraintLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataIcon;
      ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      FollowFansScrollView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast here throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ActivityMineFollowBinding((ConstraintLayout) rootView, header, line, noData,
          noDataIcon, recyclerView);
    }
    // For example, if only recyclerView is absent, the exception message ends in
    // ":id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
