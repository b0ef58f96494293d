/*
 * Binds the fragment_time_new_hot layout into typed fields: a CylaLia root, a VRecyclerView and a
 * SwipeRefreshLayout. inflate builds the tree and delegates to bind. bind resolves the two child
 * IDs in order, with the root reused as cylaLia in between, and throws naming the first missing
 * ID, so it never returns a partial binding.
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
 * Built only through bind, and getRoot returns the same CylaLia that is exposed as cylaLia.
 */
public final class FragmentTimeNewHotBinding implements ViewBinding {
  @NonNull
  private final CylaLia rootView;

  @NonNull
  public final VRecyclerView dynamicScrollView;

  @NonNull
  public final CylaLia cylaLia;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentTimeNewHotBinding(@NonNull CylaLia rootView,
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
  public static FragmentTimeNewHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeNewHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false, so the returned view is the CylaLia root that bind expects. A true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_time_new_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeNewHotBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the ID just searched, so the message names the missing view.
    missingId: {
      id = R.id.dynamicScrollView;
      VRecyclerView dynamicScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicScrollView == null) {
        break missingId;
      }

      // Not a lookup, so id is not reassigned here. A root that is not a CylaLia throws
      // ClassCastException before swipeRefresh is searched.
      CylaLia cylaLia = (CylaLia) rootView;

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentTimeNewHotBinding((CylaLia) rootView, dynamicScrollView,
          cylaLia, swipeRefresh);
    }
    // Reached only by a break from a null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
