/*
 * Wraps the textview_reply_comment layout, whose root is itself a TextView, so bind needs no id
 * lookups and just casts the root.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beltenor.R;

public final class TextviewReplyCommentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView replyText;

  private TextviewReplyCommentBinding(@NonNull TextView rootView, @NonNull TextView replyText) {
    this.rootView = rootView;
    this.replyText = replyText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_reply_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewReplyCommentBinding bind(@NonNull View rootView) {
    // This explicit check throws with the message rootView for a null argument, so no binding is
    // built around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // replyText and rootView hold the same object, since the layout consists of this one TextView.
    // A root of any other type fails this cast.
    TextView replyText = (TextView) rootView;

    return new TextviewReplyCommentBinding((TextView) rootView, replyText);
  }
}
