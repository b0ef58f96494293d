/*
 * Binds the splash-failure layout: a RelativeLayout top view and one TextView found by the retry
 * ID. inflate loads the layout and calls bind, which throws a NullPointerException naming retry's
 * resource when that view is absent.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ActivitySpalshFailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView retry;

  private ActivitySpalshFailBinding(@NonNull RelativeLayout rootView, @NonNull TextView retry) {
    this.rootView = rootView;
    this.retry = retry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpalshFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpalshFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off during inflation so bind gets the RelativeLayout itself; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_spalsh_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpalshFailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.retry;
      // Searches only the descendants of rootView, so a top view carrying the retry ID would not
      // match.
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      return new ActivitySpalshFailBinding((RelativeLayout) rootView, retry);
    }
    // Reached only when retry was not found, with id still holding R.id.retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
