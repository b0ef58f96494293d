/*
 * Binds the view_top_bar_framelayout layout, rooted at a LinearLayout, to two children of the
 * app's own view types: a MoreView and a UserTopBarView. inflate passes the new tree to bind,
 * which can also take a root inflated elsewhere. bind resolves both children by id and throws a
 * NullPointerException naming the first one it cannot find.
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
import com.beltenor.view.MoreView;
import com.beltenor.view.UserTopBarView;

public final class ViewTopBarFramelayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under addMore must be a MoreView, or the assignment in bind fails its cast.
   */
  @NonNull
  public final MoreView addMore;

  @NonNull
  public final UserTopBarView userTopBarView;

  private ViewTopBarFramelayoutBinding(@NonNull LinearLayout rootView, @NonNull MoreView addMore,
      @NonNull UserTopBarView userTopBarView) {
    this.rootView = rootView;
    this.addMore = addMore;
    this.userTopBarView = userTopBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopBarFramelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopBarFramelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below rather than by inflate, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_top_bar_framelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopBarFramelayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // addMore is checked first, so if both children are missing only R.id.addMore is reported.
    missingId: {
      id = R.id.addMore;
      MoreView addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R.id.userTopBarView;
      UserTopBarView userTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (userTopBarView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewTopBarFramelayoutBinding((LinearLayout) rootView, addMore, userTopBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
