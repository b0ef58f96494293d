/*
 * Creates a typed handle on the beltenor_dialog view tree: inflate builds the tree, bind resolves
 * its five children by id, and the private constructor stores them with the root. Callers wire
 * behaviour through the public fields; the binding adds no listeners and keeps no other state.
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

/**
 * Binds beltenor_dialog: a title, content, two action TextViews and a separator View, under a
 * LinearLayout root.
 */
public final class BeltenorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogOk;

  /**
   * Typed as plain View, so any view class is accepted under dialog_separate_line, unlike the
   * TextView fields, whose found views must be TextViews.
   */
  @NonNull
  public final View dialogSeparateLine;

  @NonNull
  public final TextView title;

  private BeltenorDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView dialogCancel, @NonNull TextView dialogOk, @NonNull View dialogSeparateLine,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.dialogCancel = dialogCancel;
    this.dialogOk = dialogOk;
    this.dialogSeparateLine = dialogSeparateLine;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeltenorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeltenorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the dialog's own root rather than parent;
    // attachment happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.beltenor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeltenorDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Field names drop the underscores of the ids, so dialog_cancel is stored as dialogCancel
      // and the id name differs from the field name.
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      TextView dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.dialog_separate_line;
      View dialogSeparateLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeparateLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; a root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new BeltenorDialogBinding((LinearLayout) rootView, content, dialogCancel, dialogOk,
          dialogSeparateLine, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
