/*
 * Binds the three views of the activity_vip_index layout to final fields. inflate builds the tree
 * from R.layout.activity_vip_index and hands its root to bind; bind checks the ids headerView,
 * line and vip_log_list_view in that order and throws for the first one it cannot find.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.VipLogScrollView;
import com.norritor.TopBarView;

public final class ActivityVipIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBarView headerView;

  @NonNull
  public final View line;

  @NonNull
  public final VipLogScrollView vipLogListView;

  /**
   * Private; only bind calls it, and only after all three lookups have succeeded.
   */
  private ActivityVipIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopBarView headerView, @NonNull View line,
      @NonNull VipLogScrollView vipLogListView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.line = line;
    this.vipLogListView = vipLogListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's root. When attachToParent
    // is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_vip_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipIndexBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.headerView;
      TopBarView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The id is vip_log_list_view while the field is vipLogListView, so searching the layout XML
      // for the field name will not find it.
      id = R.id.vip_log_list_view;
      VipLogScrollView vipLogListView = ViewBindings.findChildViewById(rootView, id);
      if (vipLogListView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws after all lookups have passed.
      return new ActivityVipIndexBinding((ConstraintLayout) rootView, headerView, line,
          vipLogListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
