/*
 * Binds the item_comment layout: inflate builds the view tree and bind looks up its nine required
 * children, then returns an instance whose final fields point at them. Each field is set once in
 * the private constructor. If a child is missing, bind throws a NullPointerException naming the
 * first id it could not find, so no instance with a null field is ever built.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.CommentLikeView;
import com.beltenor.view.MoreView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCommentBinding implements ViewBinding {
  /**
   * Held apart from the children so getRoot can return the outer view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CommentLikeView commentLikeView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView fromNickName;

  @NonNull
  public final MoreView more;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final LinearLayout replyTextRoot;

  @NonNull
  public final TextView toNickName;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private ItemCommentBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatar,
      @NonNull CommentLikeView commentLikeView, @NonNull TextView contentText,
      @NonNull TextView dateText, @NonNull TextView fromNickName, @NonNull MoreView more,
      @NonNull TextView replyText, @NonNull LinearLayout replyTextRoot,
      @NonNull TextView toNickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commentLikeView = commentLikeView;
    this.contentText = contentText;
    this.dateText = dateText;
    this.fromNickName = fromNickName;
    this.more = more;
    this.replyText = replyText;
    this.replyTextRoot = replyTextRoot;
    this.toNickName = toNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever the caller asked, so a parent only shapes layout
    // params. addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups search below rootView in this fixed order, so a layout missing both avatar and
      // more reports avatar.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.commentLikeView;
      CommentLikeView commentLikeView = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeView == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.fromNickName;
      TextView fromNickName = ViewBindings.findChildViewById(rootView, id);
      if (fromNickName == null) {
        break missingId;
      }

      id = R.id.more;
      MoreView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.replyText;
      TextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.replyTextRoot;
      LinearLayout replyTextRoot = ViewBindings.findChildViewById(rootView, id);
      if (replyTextRoot == null) {
        break missingId;
      }

      id = R.id.toNickName;
      TextView toNickName = ViewBindings.findChildViewById(rootView, id);
      if (toNickName == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemCommentBinding((ConstraintLayout) rootView, avatar, commentLikeView,
          contentText, dateText, fromNickName, more, replyText, replyTextRoot, toNickName);
    }
    // id still holds the value from the step that broke out, so the message names exactly the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
