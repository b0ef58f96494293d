/*
 * Builds a typed holder for the views of the activity_h5_share layout: inflate creates the view
 * tree, bind finds five required children by ID under the root, and the private constructor stores
 * them with the root. A lookup that finds nothing ends bind with a NullPointerException naming
 * that ID, so a returned instance never holds a null view.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.BottomShareView;
import com.norritor.TopBarView;

public final class ActivityH5ShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View line;

  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final BottomShareView share;

  private ActivityH5ShareBinding(@NonNull ConstraintLayout rootView, @NonNull TopBarView header,
      @NonNull ImageView imageView, @NonNull View line, @NonNull ScrollView nestedScrollView,
      @NonNull BottomShareView share) {
    this.rootView = rootView;
    this.header = header;
    this.imageView = imageView;
    this.line = line;
    this.nestedScrollView = nestedScrollView;
    this.share = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5ShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent supplies layout parameters for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5ShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout parameters while the
    // call still returns the layout root itself; addView then attaches it, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_h5_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5ShareBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found; id holds its ID.
    int id;
    missingId: {
      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.share;
      BottomShareView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, only after all five lookups have succeeded.
      return new ActivityH5ShareBinding((ConstraintLayout) rootView, header, imageView, line,
          nestedScrollView, share);
    }
    // Only the first missing ID is reported: if header and share were both absent, id still holds
    // R.id.header when the block is left, so the message names header alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
