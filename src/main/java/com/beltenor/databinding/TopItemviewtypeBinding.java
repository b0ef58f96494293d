/*
 * Gives typed, final access to the seven child views of the top_itemviewtype layout. Each inflate
 * overload builds the layout and forwards its root to bind. bind finds avatar, dateText, follow,
 * followRoot, itemTopRoot, nickName and verifyIcon by id, in that order. The private constructor
 * runs only after all seven are found, so no field is ever null.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class TopItemviewtypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView follow;

  /**
   * Typed as ConstraintLayout, so the view with this id in the layout must be one for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout followRoot;

  @NonNull
  public final ConstraintLayout itemTopRoot;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView verifyIcon;

  private TopItemviewtypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView dateText, @NonNull TextView follow, @NonNull ConstraintLayout followRoot,
      @NonNull ConstraintLayout itemTopRoot, @NonNull TextView nickName,
      @NonNull ImageView verifyIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.dateText = dateText;
    this.follow = follow;
    this.followRoot = followRoot;
    this.itemTopRoot = itemTopRoot;
    this.nickName = nickName;
    this.verifyIcon = verifyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopItemviewtypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopItemviewtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches here, which keeps the returned view as the layout root. The parent
    // only shapes its layout params, and attaching follows below when requested.
    View root = inflater.inflate(R.layout.top_itemviewtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopItemviewtypeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Each step assigns id before its lookup, so the first failing step leaves its id behind. If
    // everything through followRoot is found but itemTopRoot is not, the block exits with
    // R.id.itemTopRoot, and nickName and verifyIcon are skipped.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.followRoot;
      ConstraintLayout followRoot = ViewBindings.findChildViewById(rootView, id);
      if (followRoot == null) {
        break missingId;
      }

      id = R.id.itemTopRoot;
      ConstraintLayout itemTopRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemTopRoot == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.verifyIcon;
      ImageView verifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyIcon == null) {
        break missingId;
      }

      return new TopItemviewtypeBinding((ConstraintLayout) rootView, avatar, dateText, follow,
          followRoot, itemTopRoot, nickName, verifyIcon);
    }
    // Maps that id to its resource name so the failure message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
