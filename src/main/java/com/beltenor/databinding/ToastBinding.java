/*
 * Wraps the toast layout, whose root is a single TextView, so bind only casts the root and
 * performs no lookups by id.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltenor.R;

public final class ToastBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView toast;

  private ToastBinding(@NonNull TextView rootView, @NonNull TextView toast) {
    this.rootView = rootView;
    this.toast = toast;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView, so a binding is never built around
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // toast and rootView refer to one and the same TextView. A root of another view type throws
    // ClassCastException at this cast.
    TextView toast = (TextView) rootView;

    return new ToastBinding((TextView) rootView, toast);
  }
}
