/*
 * Binds the dialog_time_more layout, whose root is a LinearLayout, to four typed child fields. The
 * inflate overloads inflate the layout, optionally attach it, and call bind. bind finds each child
 * by id and throws with the first missing id's resource name.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class DialogTimeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Three of the four children are FrameLayouts, looked up by three different ids.
   */
  @NonNull
  public final FrameLayout itemComment;

  @NonNull
  public final FrameLayout itemLike;

  @NonNull
  public final FrameLayout itemMessage;

  private DialogTimeMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull FrameLayout itemComment, @NonNull FrameLayout itemLike,
      @NonNull FrameLayout itemMessage) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.itemComment = itemComment;
    this.itemLike = itemLike;
    this.itemMessage = itemMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the view handed to bind is always the layout root, even when a parent
    // is given.
    View root = inflater.inflate(R.layout.dialog_time_more, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block is left at the first null lookup, with id set to the id that failed.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.itemComment;
      FrameLayout itemComment = ViewBindings.findChildViewById(rootView, id);
      if (itemComment == null) {
        break missingId;
      }

      id = R.id.itemLike;
      FrameLayout itemLike = ViewBindings.findChildViewById(rootView, id);
      if (itemLike == null) {
        break missingId;
      }

      id = R.id.itemMessage;
      FrameLayout itemMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage == null) {
        break missingId;
      }

      // The cast means the inflated layout's root must be a LinearLayout, or this line throws
      // ClassCastException.
      return new DialogTimeMoreBinding((LinearLayout) rootView, cancel, itemComment, itemLike,
          itemMessage);
    }
    // For example, a missing itemLike leaves id at R.id.itemLike, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
