/*
 * Wraps fragment_gym_dynamic, a CylaLia root holding an OtherDynamicScrollView, a ConstraintLayout
 * under R.id.noData and an ImageView under R.id.noDataIcon. Both inflate overloads end in bind.
 * bind checks the three children in order, casts the root for cylaLia, and returns a binding or
 * throws, naming the first missing ID.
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
import com.beltenor.view.OtherDynamicScrollView;
import com.cylalia.CylaLia;

/**
 * Holds the views of fragment_gym_dynamic. Its CylaLia root is also exposed as
 * cylaLia.
 */
public final class FragmentGymDynamicBinding implements ViewBinding {
  @NonNull
  private final CylaLia rootView;

  /**
   * Found by R.id.dynamicScrollView. A view of a different class under that ID makes bind throw a
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final OtherDynamicScrollView dynamicScrollView;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final ImageView noDataIcon;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final CylaLia cylaLia;

  private FragmentGymDynamicBinding(@NonNull CylaLia rootView,
      @NonNull OtherDynamicScrollView dynamicScrollView, @NonNull ConstraintLayout noData,
      @NonNull ImageView noDataIcon, @NonNull CylaLia cylaLia) {
    this.rootView = rootView;
    this.dynamicScrollView = dynamicScrollView;
    this.noData = noData;
    this.noDataIcon = noDataIcon;
    this.cylaLia = cylaLia;
  }

  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGymDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGymDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from it.
    // addView then attaches it only when asked, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.fragment_gym_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGymDynamicBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dynamicScrollView;
      OtherDynamicScrollView dynamicScrollView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicScrollView == null) {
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

      // The cast comes after all three lookups. A layout lacking a child therefore reports that ID
      // first, even when the root type is also wrong.
      CylaLia cylaLia = (CylaLia) rootView;

      return new FragmentGymDynamicBinding((CylaLia) rootView, dynamicScrollView, noData,
          noDataIcon, cylaLia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
