/*
 * Binds the activity_auth_bottom layout: inflate builds its tree and hands the root to bind, which
 * checks for five children by id and takes the sixth view, bottomRoot, from the root itself. The
 * root must be a ConstraintLayout; the private constructor receives it twice, as rootView and as
 * bottomRoot, so getRoot and the bottomRoot field give the same object.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.CheckBox;

public final class ActivityAuthBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView and;

  /**
   * Same view that getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final TextView textAgree;

  private ActivityAuthBottomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView and,
      @NonNull ConstraintLayout bottomRoot, @NonNull CheckBox checkBox,
      @NonNull TextView privacyPolicy, @NonNull TextView protocol, @NonNull TextView textAgree) {
    this.rootView = rootView;
    this.and = and;
    this.bottomRoot = bottomRoot;
    this.checkBox = checkBox;
    this.privacyPolicy = privacyPolicy;
    this.protocol = protocol;
    this.textAgree = textAgree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects;
    // attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_auth_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBottomBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.and;
      TextView and = ViewBindings.findChildViewById(rootView, id);
      if (and == null) {
        break missingId;
      }

      // Cast rather than looked up, so there is no break for bottomRoot; a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the NullPointerException below.
      ConstraintLayout bottomRoot = (ConstraintLayout) rootView;

      id = R.id.checkBox;
      // checkBox is com.beltenor.view.CheckBox, not the platform CheckBox, so the view with this
      // id must be of that class.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocol = ViewBindings.findChildViewById(rootView, id);
      if (protocol == null) {
        break missingId;
      }

      id = R.id.textAgree;
      TextView textAgree = ViewBindings.findChildViewById(rootView, id);
      if (textAgree == null) {
        break missingId;
      }

      return new ActivityAuthBottomBinding((ConstraintLayout) rootView, and, bottomRoot, checkBox,
          privacyPolicy, protocol, textAgree);
    }
    // With checkBox missing, id still holds R.id.checkBox and the message ends
    // com.beltenor:id/checkBox; the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
