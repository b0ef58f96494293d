/*
 * Binds view_share: a ConstraintLayout root with two ImageViews, gray and white. inflate creates
 * and optionally attaches the tree, then hands it to bind. bind resolves gray before white and
 * builds the binding only if both exist. When one is missing, a NullPointerException carries its
 * resource name.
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

public final class ViewShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gray;

  @NonNull
  public final ImageView white;

  /**
   * Private, so the only way to get an instance is through bind, which checks both images first.
   */
  private ViewShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gray,
      @NonNull ImageView white) {
    this.rootView = rootView;
    this.gray = gray;
    this.white = white;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the layout's own root comes back; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // gray is checked first, so when both images are missing the reported name is R.id.gray and
    // white is never searched.
    missingId: {
      id = R.id.gray;
      ImageView gray = ViewBindings.findChildViewById(rootView, id);
      if (gray == null) {
        break missingId;
      }

      id = R.id.white;
      ImageView white = ViewBindings.findChildViewById(rootView, id);
      if (white == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root isn't a ConstraintLayout.
      return new ViewShareBinding((ConstraintLayout) rootView, gray, white);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
