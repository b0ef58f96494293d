/*
 * Binds view_select_all_and_delete: a ConstraintLayout root holding a checkAll box, a delete
 * TextView and a line1 View. The two inflate methods create the tree and defer to bind. bind
 * checks the three ids in that order and constructs the binding only if all are present. Callers
 * reach the children through the public final fields and the root through getRoot.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.CheckBox;

/**
 * Binding for view_select_all_and_delete. CheckBox here is the app's own
 * com.beltenor.view.CheckBox, not the platform widget.
 */
public final class ViewSelectAllAndDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final TextView delete;

  @NonNull
  public final View line1;

  /**
   * Private, so bind is the only way in and the NonNull fields are always set.
   */
  private ViewSelectAllAndDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkAll, @NonNull TextView delete, @NonNull View line1) {
    this.rootView = rootView;
    this.checkAll = checkAll;
    this.delete = delete;
    this.line1 = line1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectAllAndDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectAllAndDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_select_all_and_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectAllAndDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups go checkAll, delete, line1, and the first null exits the block with id still set.
    // For example, if delete is missing, line1 is never searched and R.id.delete is the name
    // reported.
    missingId: {
      id = R.id.checkAll;
      CheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children resolved.
      return new ViewSelectAllAndDeleteBinding((ConstraintLayout) rootView, checkAll, delete,
          line1);
    }
    // The message carries the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
