/*
 * Wraps the dialog_center_item layout, whose LinearLayout root must contain a TextView with the
 * dialog_center_item id. bind performs that single lookup and either builds the binding or throws
 * a NullPointerException naming the id. The inflate overloads create the tree first and pass its
 * root to bind.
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

public final class DialogCenterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCenterItem;

  private DialogCenterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCenterItem) {
    this.rootView = rootView;
    this.dialogCenterItem = dialogCenterItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so the inflater returns the item root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_center_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterItemBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's children, so the root itself is not matched even if it
    // carries this id.
    TextView dialogCenterItem = ViewBindings.findChildViewById(rootView, R.id.dialog_center_item);

    if (dialogCenterItem == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dialog_center_item);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root other than a LinearLayout throws ClassCastException here.
    return new DialogCenterItemBinding((LinearLayout) rootView, dialogCenterItem);
  }
}
