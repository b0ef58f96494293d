/*
 * Wraps the reply-comment layout, a ConstraintLayout root with a LinearLayout, an EditText, a send
 * TextView and a divider View. bind finds the four children by ID in declaration order and builds
 * the binding only when every one exists; otherwise it throws naming the first absent ID. The
 * inflate overloads produce the view tree and pass its root to bind, adding it to a parent first
 * when asked.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ViewReplyCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditText replyCommentEdit;

  @NonNull
  public final TextView send;

  /**
   * Declared as plain View, so any view type under this ID satisfies the lookup.
   */
  @NonNull
  public final View topLine;

  private ViewReplyCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull EditText replyCommentEdit,
      @NonNull TextView send, @NonNull View topLine) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.replyCommentEdit = replyCommentEdit;
    this.send = send;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root, not the parent, depends on attachToRoot being false here;
    // addView below performs the attach.
    View root = inflater.inflate(R.layout.view_reply_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReplyCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order linearLayout, replyCommentEdit, send, topLine; id always holds the one
    // currently searched, so with several missing, the earliest in this order is reported.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.replyCommentEdit;
      EditText replyCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (replyCommentEdit == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new ViewReplyCommentBinding((ConstraintLayout) rootView, linearLayout, replyCommentEdit,
          send, topLine);
    }
    // The name lookup needs rootView's resources, so the ID being reported must belong to this
    // app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
