/*
 * Gives typed access to the text_model_item layout: a ConstraintLayout root carrying a
 * ShareCommentLikeView, an ExpandLayoutView and a UserTopView. Inflating funnels into bind, which
 * must find all three children before the private constructor runs, so the public fields are set
 * once and are never null. A root missing any of them makes bind throw rather than return a
 * partial binding.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.ShareCommentLikeView;
import com.beltenor.view.UserTopView;
import com.beltenor.view.textview.ExpandLayoutView;

public final class TextModelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShareCommentLikeView shareCommentLikeView;

  @NonNull
  public final ExpandLayoutView textMessage;

  @NonNull
  public final UserTopView userTopView;

  private TextModelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShareCommentLikeView shareCommentLikeView, @NonNull ExpandLayoutView textMessage,
      @NonNull UserTopView userTopView) {
    this.rootView = rootView;
    this.shareCommentLikeView = shareCommentLikeView;
    this.textMessage = textMessage;
    this.userTopView = userTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params, and
    // the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand keeps the return value the new root.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.text_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextModelItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.shareCommentLikeView;
      ShareCommentLikeView shareCommentLikeView = ViewBindings.findChildViewById(rootView, id);
      if (shareCommentLikeView == null) {
        break missingId;
      }

      id = R.id.textMessage;
      ExpandLayoutView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.userTopView;
      UserTopView userTopView = ViewBindings.findChildViewById(rootView, id);
      if (userTopView == null) {
        break missingId;
      }

      return new TextModelItemBinding((ConstraintLayout) rootView, shareCommentLikeView,
          textMessage, userTopView);
    }
    // Only a break lands here, with id left at the lookup that failed. getResourceName turns that
    // id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
