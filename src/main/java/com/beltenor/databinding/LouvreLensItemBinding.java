package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltenor.R;

/**
 * Binds louvre_lens_item, which exposes only its LinearLayout root and no child views.
 */
public final class LouvreLensItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LouvreLensItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LouvreLensItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LouvreLensItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.louvre_lens_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LouvreLensItemBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would dereference rootView. This check stops a null
    // from being stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-LinearLayout root throws ClassCastException.
    return new LouvreLensItemBinding((LinearLayout) rootView);
  }
}
