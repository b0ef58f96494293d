/*
 * Wraps the search layout: a ConstraintLayout root holding a clear ImageView, a second ImageView
 * and a TextEditTextView search field. bind finds the three children by ID in that order, throwing
 * with the first missing ID's name, and reuses the root as editRoot instead of looking it up.
 * inflate builds the tree and passes its root to bind.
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
import com.beltenor.offline.view.TextEditTextView;

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clear;

  /**
   * Refers to the same object as rootView; bind fills it from the root rather than from an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout editRoot;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextEditTextView search;

  private ViewSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clear,
      @NonNull ConstraintLayout editRoot, @NonNull ImageView imageView,
      @NonNull TextEditTextView search) {
    this.rootView = rootView;
    this.clear = clear;
    this.editRoot = editRoot;
    this.imageView = imageView;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ConstraintLayout root that bind casts; passing true would hand
    // back the parent instead.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks with id naming that view; editRoot needs no ID, so it can never be
    // the one reported.
    missingId: {
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // The root layout itself is the edit container
      ConstraintLayout editRoot = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.search;
      // The found view is held as TextEditTextView, so the element under this ID must be of that
      // type.
      TextEditTextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // rootView is cast twice, here and for editRoot, and both casts throw if the root is not a
      // ConstraintLayout.
      return new ViewSearchBinding((ConstraintLayout) rootView, clear, editRoot, imageView, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
