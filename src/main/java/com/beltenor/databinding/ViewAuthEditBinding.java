/*
 * Binds the view_auth_edit layout, a ConstraintLayout root holding an ImageView and an EditText.
 * Both inflate methods pass the new tree to bind, which builds the binding only when both children
 * are found.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ViewAuthEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText editText;

  private ViewAuthEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clear,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.clear = clear;
    this.editText = editText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root comes back; the parent, if given, only
    // supplies layout parameters until addView below.
    View root = inflater.inflate(R.layout.view_auth_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clear is searched first, so when both views are missing the exception names clear, not
      // editText.
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Both children were found; the cast requires the root to be a ConstraintLayout.
      return new ViewAuthEditBinding((ConstraintLayout) rootView, clear, editText);
    }
    // The resource name makes the message readable, e.g. one ending in id/editText when only the
    // text field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
