/*
 * Resolves the thirteen required child views of the item_comment_reply_message layout into final
 * fields, so callers can fill one row without calling findViewById themselves. inflate creates the
 * tree from the layout resource and always finishes in bind. bind can also be called directly on a
 * view inflated elsewhere. bind checks each id in turn, stops at the first lookup that returns
 * null and throws with that id's name, and builds the binding only when every lookup succeeded.
 * Nested containers such as bottom and contentRoot are found the same way as leaf views, because
 * the search reaches every level below the root.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.MessageUserTopView;

public final class ItemCommentReplyMessageBinding implements ViewBinding {
  /**
   * The outer view passed to bind, returned by getRoot. Every other field is a descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested layout found under rootView, and a different object from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final MessageUserTopView messageUserTopView;

  @NonNull
  public final ImageView normalTargetImage;

  @NonNull
  public final TextView normalTargetImageCount;

  @NonNull
  public final TextView replyComment;

  @NonNull
  public final TextView targetContentSummary;

  @NonNull
  public final TextView targetTitleSuffix;

  @NonNull
  public final TextView targetUserNickname;

  @NonNull
  public final LinearLayout targetUserNicknameAndTitleSuffix;

  @NonNull
  public final ImageView unusualTargetImage;

  @NonNull
  public final ImageView unusualTargetImageBackGround;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected any
   * null argument.
   */
  private ItemCommentReplyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull TextView content,
      @NonNull ConstraintLayout contentRoot, @NonNull MessageUserTopView messageUserTopView,
      @NonNull ImageView normalTargetImage, @NonNull TextView normalTargetImageCount,
      @NonNull TextView replyComment, @NonNull TextView targetContentSummary,
      @NonNull TextView targetTitleSuffix, @NonNull TextView targetUserNickname,
      @NonNull LinearLayout targetUserNicknameAndTitleSuffix,
      @NonNull ImageView unusualTargetImage,
      @NonNull ImageView unusualTargetImageBackGround) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.content = content;
    this.contentRoot = contentRoot;
    this.messageUserTopView = messageUserTopView;
    this.normalTargetImage = normalTargetImage;
    this.normalTargetImageCount = normalTargetImageCount;
    this.replyComment = replyComment;
    this.targetContentSummary = targetContentSummary;
    this.targetTitleSuffix = targetTitleSuffix;
    this.targetUserNickname = targetUserNickname;
    this.targetUserNicknameAndTitleSuffix = targetUserNicknameAndTitleSuffix;
    this.unusualTargetImage = unusualTargetImage;
    this.unusualTargetImageBackGround = unusualTargetImageBackGround;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentReplyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentReplyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView below does
    // it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_comment_reply_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentReplyMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every failed check breaks out of this block, and the return inside it is the only success
    // path, so the code after the block handles the missing-view case alone.
    missingId: {
      // id is reassigned before each lookup and checked in this order. If bottom and content are
      // both absent, the error reports bottom, because the block is left at the first null.
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.messageUserTopView;
      MessageUserTopView messageUserTopView = ViewBindings.findChildViewById(rootView, id);
      if (messageUserTopView == null) {
        break missingId;
      }

      id = R.id.normalTargetImage;
      ImageView normalTargetImage = ViewBindings.findChildViewById(rootView, id);
      if (normalTargetImage == null) {
        break missingId;
      }

      id = R.id.normalTargetImageCount;
      TextView normalTargetImageCount = ViewBindings.findChildViewById(rootView, id);
      if (normalTargetImageCount == null) {
        break missingId;
      }

      id = R.id.replyComment;
      TextView replyComment = ViewBindings.findChildViewById(rootView, id);
      if (replyComment == null) {
        break missingId;
      }

      id = R.id.targetContentSummary;
      TextView targetContentSummary = ViewBindings.findChildViewById(rootView, id);
      if (targetContentSummary == null) {
        break missingId;
      }

      id = R.id.targetTitleSuffix;
      TextView targetTitleSuffix = ViewBindings.findChildViewById(rootView, id);
      if (targetTitleSuffix == null) {
        break missingId;
      }

      id = R.id.targetUserNickname;
      TextView targetUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (targetUserNickname == null) {
        break missingId;
      }

      id = R.id.targetUserNicknameAndTitleSuffix;
      LinearLayout targetUserNicknameAndTitleSuffix = ViewBindings.findChildViewById(rootView, id);
      if (targetUserNicknameAndTitleSuffix == null) {
        break missingId;
      }

      id = R.id.unusualTargetImage;
      ImageView unusualTargetImage = ViewBindings.findChildViewById(rootView, id);
      if (unusualTargetImage == null) {
        break missingId;
      }

      id = R.id.unusualTargetImageBackGround;
      ImageView unusualTargetImageBackGround = ViewBindings.findChildViewById(rootView, id);
      if (unusualTargetImageBackGround == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed. If the root is not a ConstraintLayout, the
      // cast throws ClassCastException rather than the missing-view error.
      return new ItemCommentReplyMessageBinding((ConstraintLayout) rootView, bottom, content,
          contentRoot, messageUserTopView, normalTargetImage, normalTargetImageCount, replyComment,
          targetContentSummary, targetTitleSuffix, targetUserNickname,
          targetUserNicknameAndTitleSuffix, unusualTargetImage, unusualTargetImageBackGround);
    }
    // getResourceName returns the package:type/entry form, for example com.beltenor:id/bottom when
    // the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
