/*
 * Binds the activity_time_release layout: an EditText, a TopBarWithAddView header, an
 * ImageVideoSelectView, a LinearLayout container, two ImageViews, a TextView and a plain View,
 * under a ConstraintLayout root. Both inflate methods end in bind, which looks up each child by id
 * in field order and builds the binding only when every lookup succeeds. The root field is not
 * looked up; it is the root view itself. The first missing id makes bind throw
 * NullPointerException with that resource name.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.ImageVideoSelectView;
import com.norritor.TopBarWithAddView;

public final class ActivityTimeReleaseBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView douhao;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TopBarWithAddView headerView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageVideoSelectView imageVideoSelectView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout publicOrPrivateRoot;

  /**
   * Set in bind by casting rootView with no search, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text;

  /**
   * Private; bind supplies every argument only after its null checks pass.
   */
  private ActivityTimeReleaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView douhao, @NonNull EditText edit,
      @NonNull TopBarWithAddView headerView, @NonNull ImageView icon,
      @NonNull ImageVideoSelectView imageVideoSelectView, @NonNull View line,
      @NonNull LinearLayout publicOrPrivateRoot, @NonNull ConstraintLayout root,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.douhao = douhao;
    this.edit = edit;
    this.headerView = headerView;
    this.icon = icon;
    this.imageVideoSelectView = imageVideoSelectView;
    this.line = line;
    this.publicOrPrivateRoot = publicOrPrivateRoot;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_time_release, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException; the root is
    // attached before bind, so a later lookup failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeReleaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search so that a break leaves it naming the failed view. If
    // douhao is present but edit and icon are both missing, only edit is reported.
    missingId: {
      id = R.id.douhao;
      ImageView douhao = ViewBindings.findChildViewById(rootView, id);
      if (douhao == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.headerView;
      TopBarWithAddView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageVideoSelectView;
      ImageVideoSelectView imageVideoSelectView = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoSelectView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.publicOrPrivateRoot;
      LinearLayout publicOrPrivateRoot = ViewBindings.findChildViewById(rootView, id);
      if (publicOrPrivateRoot == null) {
        break missingId;
      }

      // No lookup and no change to id, so this step never reaches the throw; an unexpected root
      // class fails here with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The constructor receives rootView and root as the same object, cast twice.
      return new ActivityTimeReleaseBinding((ConstraintLayout) rootView, douhao, edit, headerView,
          icon, imageVideoSelectView, line, publicOrPrivateRoot, root, text);
    }
    // For example, a missing R.id.douhao yields a message ending in "com.beltenor:id/douhao".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null so callers of bind and inflate never see a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
