/*
 * Wraps the bottom_time_detail layout, whose root is a LinearLayout, and holds seven of its child
 * views as final fields. It looks up the same seven ids as the bottom_itemviewtype binding but
 * reads them from its own layout file. The inflate overloads build the tree and delegate to bind,
 * which checks each id in turn and builds the object only when every view is present. Otherwise it
 * throws a NullPointerException that names the first missing id.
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

public final class BottomTimeDetailBinding implements ViewBinding {
  /**
   * The tree's root, exposed only through getRoot and kept apart from the child fields.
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

  private BottomTimeDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView likeIcon,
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
  public static BottomTimeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTimeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the tree itself; if attachToParent is true, the addView call below
    // does it, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_time_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTimeDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and success returns from
    // inside it, so code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in the order likeIcon, likeRoot, likeText, logComment, logCommentRoot,
      // logShare, logShareRoot; when several are absent, only the first in this order is reported.
      id = R.id.likeIcon;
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

      // The root is cast to LinearLayout, so binding a tree whose root is a different view type
      // fails with ClassCastException instead of the missing-view error.
      return new BottomTimeDetailBinding((LinearLayout) rootView, likeIcon, likeRoot, likeText,
          logComment, logCommentRoot, logShare, logShareRoot);
    }
    // id is whichever lookup just failed; getResourceName turns it into the package:id/name form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
