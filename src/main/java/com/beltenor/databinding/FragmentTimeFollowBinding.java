/*
 * Binds the fragment_time_follow layout, a CylaLia root holding a VRecyclerView and a
 * SwipeRefreshLayout. inflate produces the view tree and calls bind, which resolves
 * dynamicScrollView, takes cylaLia from the root, then resolves swipeRefresh. A missing child
 * aborts with a NullPointerException that carries its resource name, so a returned binding has all
 * fields set.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.VRecyclerView;
import com.cylalia.CylaLia;

/**
 * Typed references to fragment_time_follow. The root CylaLia is also exposed as
 * cylaLia, so getRoot() and that field return the same object.
 */
public final class FragmentTimeFollowBinding implements ViewBinding {
  @NonNull
  private final CylaLia rootView;

  @NonNull
  public final VRecyclerView dynamicScrollView;

  @NonNull
  public final CylaLia cylaLia;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentTimeFollowBinding(@NonNull CylaLia rootView,
      @NonNull VRecyclerView dynamicScrollView, @NonNull CylaLia cylaLia,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.dynamicScrollView = dynamicScrollView;
    this.cylaLia = cylaLia;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so that inflate hands back the layout's own root. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_time_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeFollowBinding bind(@NonNull View rootView) {
    int id;
    // If dynamicScrollView is present but swipeRefresh is absent, id holds swipeRefresh's ID at
    // the break and the exception names it.
    missingId: {
      id = R.id.dynamicScrollView;
      VRecyclerView dynamicScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicScrollView == null) {
        break missingId;
      }

      // This view is taken from the root rather than looked up. A root that is not a
      // CylaLia throws ClassCastException here, before swipeRefresh is checked.
      CylaLia cylaLia = (CylaLia) rootView;

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView is cast again and passed, so getRoot and cylaLia hold the same object.
      return new FragmentTimeFollowBinding((CylaLia) rootView, dynamicScrollView,
          cylaLia, swipeRefresh);
    }
    // Only a failed lookup reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
