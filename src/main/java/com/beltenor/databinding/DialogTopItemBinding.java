/*
 * Binds the dialog_top_item layout, a LinearLayout root with one TextView child, to a typed field.
 * The inflate overloads inflate and optionally attach the layout, then call bind, which either
 * finds the TextView or throws.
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

public final class DialogTopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTop;

  private DialogTopItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTop) {
    this.rootView = rootView;
    this.dialogTop = dialogTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopItemBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labelled block; a missing view throws right here, naming
    // dialog_top.
    int id = R.id.dialog_top;
    TextView dialogTop = ViewBindings.findChildViewById(rootView, id);
    if (dialogTop == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    // The cast requires the root to be a LinearLayout.
    return new DialogTopItemBinding((LinearLayout) rootView, dialogTop);
  }
}
