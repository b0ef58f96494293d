/*
 * Binds the layout_choice layout: a LinearLayout root with a cancel Button and a nested
 * LinearLayout. bind checks btn_cancel and then dialogContent, and constructs the binding only
 * when both are present.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class LayoutChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * This has the same class as the root but is a separate child found by R.id.dialogContent;
   * getRoot() returns the outer layout, not this one.
   */
  @NonNull
  public final LinearLayout dialogContent;

  private LayoutChoiceBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout dialogContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.dialogContent = dialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the LinearLayout root that bind
    // expects. A true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      // The root cast follows both lookups, so a missing child is named before a root of another
      // type throws ClassCastException.
      return new LayoutChoiceBinding((LinearLayout) rootView, btnCancel, dialogContent);
    }
    // If btn_cancel is missing, dialogContent is never looked up and the message names btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
