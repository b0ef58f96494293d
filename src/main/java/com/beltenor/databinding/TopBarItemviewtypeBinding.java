/*
 * Exposes the six child views of the top_bar_itemviewtype layout as typed, final fields. The
 * inflate overloads create the layout and pass its root to bind. bind searches for avatar, follow,
 * followRoot, itemTopRoot, nickName and verifyIcon in that order, and constructs the binding only
 * when every one is found.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class TopBarItemviewtypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView follow;

  /**
   * The view with this id must be a FrameLayout in the layout, since bind assigns the lookup
   * result to that type.
   */
  @NonNull
  public final FrameLayout followRoot;

  /**
   * Found by id like the other children, separately from the root view kept in rootView.
   */
  @NonNull
  public final ConstraintLayout itemTopRoot;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView verifyIcon;

  private TopBarItemviewtypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView follow, @NonNull FrameLayout followRoot,
      @NonNull ConstraintLayout itemTopRoot, @NonNull TextView nickName,
      @NonNull ImageView verifyIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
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
  public static TopBarItemviewtypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarItemviewtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the new root instead of the parent. When
    // attachToParent is set, the root is added to parent in the next step.
    View root = inflater.inflate(R.layout.top_bar_itemviewtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarItemviewtypeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // Because id is set before each lookup, a break leaves it naming the first absent view. With
    // avatar and follow present but followRoot absent, the block exits holding R.id.followRoot.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.followRoot;
      FrameLayout followRoot = ViewBindings.findChildViewById(rootView, id);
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

      return new TopBarItemviewtypeBinding((ConstraintLayout) rootView, avatar, follow, followRoot,
          itemTopRoot, nickName, verifyIcon);
    }
    // Turns the remaining id into its resource name, so the NullPointerException says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
