/*
 * Wraps the right-more-cancel layout, a ConstraintLayout root holding a cancel TextView and a more
 * ImageView. bind finds cancel, then more, and returns a binding with both, or throws naming the
 * first not found. Both inflate overloads end in bind, so a returned binding always holds both
 * views.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ViewRightMoreCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView more;

  private ViewRightMoreCancelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView more) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.more = more;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRightMoreCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRightMoreCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the result; the parent serves only for layout
    // params until addView attaches it.
    View root = inflater.inflate(R.layout.view_right_more_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRightMoreCancelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the break leaves the missing view's ID for the message;
    // cancel is reported ahead of more when both are absent.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout and throws otherwise.
      return new ViewRightMoreCancelBinding((ConstraintLayout) rootView, cancel, more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
