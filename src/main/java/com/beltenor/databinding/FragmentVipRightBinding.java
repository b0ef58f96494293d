/*
 * Binds the fragment_vip_right layout: a LinearLayout root, a nested backgroundRoot LinearLayout
 * and an image. inflate produces the tree and calls bind. bind looks up the two child IDs in
 * order, reuses the root as the root field, and throws naming any ID it fails to find.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class FragmentVipRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundRoot;

  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView and getRoot(), not a separate view.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentVipRightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundRoot, @NonNull ImageView image, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.backgroundRoot = backgroundRoot;
    this.image = image;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the LinearLayout root that bind casts. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_vip_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If backgroundRoot resolves but image does not, id holds image's ID at the break and the
      // error names image.
      id = R.id.backgroundRoot;
      LinearLayout backgroundRoot = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRoot == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root field comes from the root itself, with no ID lookup, so no break can follow it. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      return new FragmentVipRightBinding((LinearLayout) rootView, backgroundRoot, image, root);
    }
    // Only reached after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
