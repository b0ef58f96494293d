/*
 * Holds typed references to the views of the view_video_cancel_collect layout: a ConstraintLayout
 * root with two text views, a linear layout, a plain view, a RecyclerView and a nested
 * ConstraintLayout. Callers either inflate the layout through one of the inflate overloads, which
 * end in bind, or pass an already inflated root straight to bind. bind resolves every child once
 * and the fields are final, so the object is a fixed snapshot of that one view tree and never
 * looks the views up again.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ViewVideoCancelCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelCollect;

  @NonNull
  public final LinearLayout crossView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView topTitle;

  private ViewVideoCancelCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelCollect, @NonNull LinearLayout crossView, @NonNull View line,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout top,
      @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.cancelCollect = cancelCollect;
    this.crossView = crossView;
    this.line = line;
    this.recyclerView = recyclerView;
    this.top = top;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoCancelCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoCancelCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attachment is done
    // by hand below, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.view_video_cancel_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoCancelCollectBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup that finds nothing leaves the block early with id still holding the failed id,
    // so the first missing view in this order, cancelCollect through topTitle, is the one
    // reported.
    missingId: {
      id = R.id.cancelCollect;
      TextView cancelCollect = ViewBindings.findChildViewById(rootView, id);
      if (cancelCollect == null) {
        break missingId;
      }

      id = R.id.crossView;
      LinearLayout crossView = ViewBindings.findChildViewById(rootView, id);
      if (crossView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewVideoCancelCollectBinding((ConstraintLayout) rootView, cancelCollect,
          crossView, line, recyclerView, top, topTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
