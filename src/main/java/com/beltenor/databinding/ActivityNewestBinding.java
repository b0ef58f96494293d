/*
 * Binds the activity_newest layout, whose root must be a RelativeLayout, to two looked-up children
 * and to the root itself. inflate creates the tree and hands it to bind, which finds close and
 * imageView under the root. bind throws with the resource name of whichever is missing first, and
 * otherwise builds the instance.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.OvalImageView;

public final class ActivityNewestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout close;

  @NonNull
  public final OvalImageView imageView;

  /**
   * The same object as rootView and getRoot, set in bind by casting the root rather than by id.
   */
  @NonNull
  public final RelativeLayout root;

  private ActivityNewestBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout close,
      @NonNull OvalImageView imageView, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.close = close;
    this.imageView = imageView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_newest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If close is missing, the break leaves id as R.id.close and imageView is never looked up;
    // only a present close lets the imageView check run.
    missingId: {
      id = R.id.close;
      LinearLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.imageView;
      OvalImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      RelativeLayout root = (RelativeLayout) rootView;

      return new ActivityNewestBinding((RelativeLayout) rootView, close, imageView, root);
    }
    // Maps the id left from the failed step to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
