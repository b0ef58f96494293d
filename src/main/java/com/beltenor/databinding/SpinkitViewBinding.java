/*
 * Binds the spinkit_view layout, whose root view is itself a SpinKitView, and exposes that view
 * both as the root and as the spinKit field.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltenor.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class SpinkitViewBinding implements ViewBinding {
  @NonNull
  private final SpinKitView rootView;

  @NonNull
  public final SpinKitView spinKit;

  private SpinkitViewBinding(@NonNull SpinKitView rootView, @NonNull SpinKitView spinKit) {
    this.rootView = rootView;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public SpinKitView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinkitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinkitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returned unattached so that the inflated SpinKitView, not parent, goes to bind. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.spinkit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinkitViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made because the root itself is the spinKit view. spinKit and getRoot
    // therefore return the same object, and a root that is not a SpinKitView fails this cast.
    SpinKitView spinKit = (SpinKitView) rootView;

    return new SpinkitViewBinding((SpinKitView) rootView, spinKit);
  }
}
