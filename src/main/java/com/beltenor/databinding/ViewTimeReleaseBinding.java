/*
 * Binds the view_time_release layout, whose root is a RelativeLayout, to four typed children: a
 * ConstraintLayout, a CrossView, a TextView and a TriangleView. inflate builds the tree and hands
 * it to bind, while bind on its own accepts a root inflated elsewhere. bind finds the children in
 * a fixed order and throws a NullPointerException naming the first id it cannot resolve.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.player.CrossView;
import com.beltenor.view.triangle.TriangleView;

public final class ViewTimeReleaseBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to that class, and getRoot returns it with
   * the same type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The view under crossView must be the app's CrossView class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CrossView crossView;

  @NonNull
  public final TextView timeReleaseText;

  @NonNull
  public final TriangleView triangleView;

  private ViewTimeReleaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CrossView crossView,
      @NonNull TextView timeReleaseText, @NonNull TriangleView triangleView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.crossView = crossView;
    this.timeReleaseText = timeReleaseText;
    this.triangleView = triangleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given, but the root is added to it
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_time_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeReleaseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing.
    int id;
    // If constraintLayout and crossView resolve but timeReleaseText does not, id stays
    // R.id.timeReleaseText and triangleView is skipped.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.crossView;
      CrossView crossView = ViewBindings.findChildViewById(rootView, id);
      if (crossView == null) {
        break missingId;
      }

      id = R.id.timeReleaseText;
      TextView timeReleaseText = ViewBindings.findChildViewById(rootView, id);
      if (timeReleaseText == null) {
        break missingId;
      }

      id = R.id.triangleView;
      TriangleView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here; any other type makes the cast throw
      // ClassCastException.
      return new ViewTimeReleaseBinding((RelativeLayout) rootView, constraintLayout, crossView,
          timeReleaseText, triangleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
