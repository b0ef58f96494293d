/*
 * Wraps the bottom_itemviewtype layout, whose root is a LinearLayout, and holds seven of its child
 * views as final fields so callers can use them without doing their own lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each child by id in a fixed order
 * and calls the private constructor only once all seven are found, so no instance ever holds a
 * null field. bind can also be called on its own for a tree that was inflated elsewhere.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class BottomItemviewtypeBinding implements ViewBinding {
  /**
   * The tree's root, returned by getRoot; it is not one of the seven child fields and is only
   * reachable through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout likeRoot;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView logComment;

  @NonNull
  public final LinearLayout logCommentRoot;

  @NonNull
  public final TextView logShare;

  @NonNull
  public final LinearLayout logShareRoot;

  private BottomItemviewtypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView likeIcon,
      @NonNull LinearLayout likeRoot, @NonNull TextView likeText, @NonNull TextView logComment,
      @NonNull LinearLayout logCommentRoot, @NonNull TextView logShare,
      @NonNull LinearLayout logShareRoot) {
    this.rootView = rootView;
    this.likeIcon = likeIcon;
    this.likeRoot = likeRoot;
    this.likeText = likeText;
    this.logComment = logComment;
    this.logCommentRoot = logCommentRoot;
    this.logShare = logShare;
    this.logShareRoot = logShareRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomItemviewtypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomItemviewtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attachToParent is true, so the inflater uses
    // parent only to build layout params and the add happens in the next step; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.bottom_itemviewtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomItemviewtypeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.likeIcon;
      // Each lookup stores its id first, so a failed lookup leaves that id behind for the error
      // message after the block.
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.likeRoot;
      LinearLayout likeRoot = ViewBindings.findChildViewById(rootView, id);
      if (likeRoot == null) {
        break missingId;
      }

      id = R.id.likeText;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.logComment;
      TextView logComment = ViewBindings.findChildViewById(rootView, id);
      if (logComment == null) {
        break missingId;
      }

      id = R.id.logCommentRoot;
      LinearLayout logCommentRoot = ViewBindings.findChildViewById(rootView, id);
      if (logCommentRoot == null) {
        break missingId;
      }

      id = R.id.logShare;
      TextView logShare = ViewBindings.findChildViewById(rootView, id);
      if (logShare == null) {
        break missingId;
      }

      id = R.id.logShareRoot;
      LinearLayout logShareRoot = ViewBindings.findChildViewById(rootView, id);
      if (logShareRoot == null) {
        break missingId;
      }

      // The cast assumes the root of the tree is a LinearLayout; a tree whose root is another type
      // throws ClassCastException here, after all seven lookups have passed.
      return new BottomItemviewtypeBinding((LinearLayout) rootView, likeIcon, likeRoot, likeText,
          logComment, logCommentRoot, logShare, logShareRoot);
    }
    // Reached only through a break; for example, if likeText is absent, id still holds
    // R.id.likeText and the message ends with its full resource name in package:id/likeText form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
