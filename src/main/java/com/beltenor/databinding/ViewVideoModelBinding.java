/*
 * Binds the view_video_model layout, whose only bound view is the ConstraintLayout root itself.
 * bind does no child lookup: it checks the root for null and exposes it both through getRoot() and
 * as the video field.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.beltenor.R;

public final class ViewVideoModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout video;

  private ViewVideoModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout video) {
    this.rootView = rootView;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoModelBinding bind(@NonNull View rootView) {
    // This explicit check replaces the missing-id path of the other bindings, since no child
    // lookup can fail here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout video = (ConstraintLayout) rootView;

    // video and rootView are the same object, so changes made through either field affect the one
    // root view.
    return new ViewVideoModelBinding((ConstraintLayout) rootView, video);
  }
}
