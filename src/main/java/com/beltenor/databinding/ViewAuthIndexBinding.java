/*
 * Binds the view_auth_index layout, a RelativeLayout root with two Buttons and a TextView. inflate
 * builds the tree and calls bind, which checks each child in a fixed order and throws on the first
 * one missing, so a returned binding holds all three.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ViewAuthIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginNotNow;

  @NonNull
  public final Button registButton;

  private ViewAuthIndexBinding(@NonNull RelativeLayout rootView, @NonNull Button loginButton,
      @NonNull TextView loginNotNow, @NonNull Button registButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginNotNow = loginNotNow;
    this.registButton = registButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is detached and has no layout parameters from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is this layout's root; the flag is honoured by
    // the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_auth_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order here is login_button, login_not_now, regist_button; the first one missing is the
      // only ID reported.
      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_not_now;
      TextView loginNotNow = ViewBindings.findChildViewById(rootView, id);
      if (loginNotNow == null) {
        break missingId;
      }

      id = R.id.regist_button;
      Button registButton = ViewBindings.findChildViewById(rootView, id);
      if (registButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ViewAuthIndexBinding((RelativeLayout) rootView, loginButton, loginNotNow,
          registButton);
    }
    // Turns the ID held in id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
