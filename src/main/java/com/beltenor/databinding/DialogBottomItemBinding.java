/*
 * Wraps the dialog_bottom_item layout, a LinearLayout root holding one required TextView found by
 * the dialog_bottom id. Because there is only a single lookup, bind checks it directly instead of
 * tracking a current id. If that view is absent, bind throws a NullPointerException with the id's
 * resource name.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class DialogBottomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogBottom;

  private DialogBottomItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogBottom) {
    this.rootView = rootView;
    this.dialogBottom = dialogBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. When attaching, addView below does it, so the root
    // passed to bind is the item view and not the parent.
    View root = inflater.inflate(R.layout.dialog_bottom_item, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomItemBinding bind(@NonNull View rootView) {
    TextView dialogBottom = ViewBindings.findChildViewById(rootView, R.id.dialog_bottom);

    if (dialogBottom == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dialog_bottom);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new DialogBottomItemBinding((LinearLayout) rootView, dialogBottom);
  }
}
