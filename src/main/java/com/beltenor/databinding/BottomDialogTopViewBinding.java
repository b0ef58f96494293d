/*
 * Binds bottom_dialog_top_view, a ConstraintLayout root holding a LinearLayout and a TextView.
 * inflate creates the tree and passes its root to bind. bind resolves crossView and then topTitle
 * by id and builds the binding only if both are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class BottomDialogTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the view found under crossView must be a LinearLayout or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout crossView;

  @NonNull
  public final TextView topTitle;

  private BottomDialogTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout crossView, @NonNull TextView topTitle) {
    this.rootView = rootView;
    this.crossView = crossView;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not parent; with
    // attachToParent true the root is added to parent afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.bottom_dialog_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogTopViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.crossView;
      LinearLayout crossView = ViewBindings.findChildViewById(rootView, id);
      if (crossView == null) {
        break missingId;
      }

      id = R.id.topTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      return new BottomDialogTopViewBinding((ConstraintLayout) rootView, crossView, topTitle);
    }
    // id holds whichever lookup failed first, e.g. R.id.topTitle when crossView was found, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
