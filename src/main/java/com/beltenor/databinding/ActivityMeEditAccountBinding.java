/*
 * Binds the edit-account layout's views to typed final fields, so callers can reach them without
 * looking them up by id. Both inflate overloads inflate the layout resource and pass the new tree
 * to bind. bind finds each required child, stops at the first one that is absent, and otherwise
 * hands all of them to the private constructor. Each call builds a new instance over the tree it
 * is given.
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
import com.norritor.TopBarView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMeEditAccountBinding implements ViewBinding {
  /**
   * Top view of the bound tree, returned by getRoot. bind stores the same object here and in the
   * public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final EditText editNickName;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final LinearLayout iconRoot;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ConstraintLayout percentRoot;

  /**
   * Not found by id. bind fills it by casting the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView save;

  @NonNull
  public final ConstraintLayout selectRoot;

  /**
   * Private, so instances come only from bind, after every looked-up view has been found.
   */
  private ActivityMeEditAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull EditText editNickName,
      @NonNull TopBarView header, @NonNull LinearLayout iconRoot, @NonNull TextView nickNameText,
      @NonNull TextView percent, @NonNull ConstraintLayout percentRoot,
      @NonNull ConstraintLayout root, @NonNull TextView save,
      @NonNull ConstraintLayout selectRoot) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.editNickName = editNickName;
    this.header = header;
    this.iconRoot = iconRoot;
    this.nickNameText = nickNameText;
    this.percent = percent;
    this.percentRoot = percentRoot;
    this.root = root;
    this.save = save;
    this.selectRoot = selectRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The flag is
    // false here, so attaching is done by the explicit addView below and not by the inflater.
    View root = inflater.inflate(R.layout.activity_me_edit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeEditAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.editNickName;
      EditText editNickName = ViewBindings.findChildViewById(rootView, id);
      if (editNickName == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iconRoot;
      LinearLayout iconRoot = ViewBindings.findChildViewById(rootView, id);
      if (iconRoot == null) {
        break missingId;
      }

      id = R.id.nickNameText;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.percentRoot;
      ConstraintLayout percentRoot = ViewBindings.findChildViewById(rootView, id);
      if (percentRoot == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. In that case the later
      // save and selectRoot lookups never run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.selectRoot;
      ConstraintLayout selectRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectRoot == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no field of the new binding is
      // null.
      return new ActivityMeEditAccountBinding((ConstraintLayout) rootView, avatar, editNickName,
          header, iconRoot, nickNameText, percent, percentRoot, root, save, selectRoot);
    }
    // Only the first missing id is reported. For example, "com.beltenor:id/avatar" if the avatar
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends bind, so a layout lacking a required id fails here and no partly filled
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
