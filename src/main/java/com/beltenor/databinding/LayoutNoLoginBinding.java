/*
 * Binds the no-login layout, whose root is a NestedScrollView, exposing a text view, an image view
 * and an inner ConstraintLayout. inflate builds the tree and hands it to bind. bind checks three
 * ids in order and calls the private constructor only when all are found, so no field is ever
 * null. A missing id raises NullPointerException carrying that id's resource name.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class LayoutNoLoginBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to NestedScrollView, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView buttonLogin;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout viewNoLoginWrap;

  private LayoutNoLoginBinding(@NonNull NestedScrollView rootView, @NonNull TextView buttonLogin,
      @NonNull ImageView icon, @NonNull ConstraintLayout viewNoLoginWrap) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.icon = icon;
    this.viewNoLoginWrap = viewNoLoginWrap;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, and parent only supplies layout params.
    // The explicit addView below keeps the returned root equal to the inflated view; attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonLogin;
      TextView buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camelCase. A missing view here is
      // reported by its resource name, so the message shows the underscored form.
      id = R.id.view_no_login_wrap;
      ConstraintLayout viewNoLoginWrap = ViewBindings.findChildViewById(rootView, id);
      if (viewNoLoginWrap == null) {
        break missingId;
      }

      return new LayoutNoLoginBinding((NestedScrollView) rootView, buttonLogin, icon,
          viewNoLoginWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
