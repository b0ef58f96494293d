/*
 * Binds the activity_android_permission layout to typed fields: inflate builds the tree from the
 * layout and passes the root to bind, which finds six required children by id under a
 * ConstraintLayout root. Every field is set once in the private constructor, so an instance exists
 * only when all six views were found; otherwise bind throws a NullPointerException naming the
 * first id it could not resolve.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ActivityAndroidPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView setting;

  private ActivityAndroidPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appName, @NonNull TextView cancel, @NonNull CardView cardView,
      @NonNull View line, @NonNull TextView message, @NonNull TextView setting) {
    this.rootView = rootView;
    this.appName = appName;
    this.cancel = cancel;
    this.cardView = cardView;
    this.line = line;
    this.message = message;
    this.setting = setting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAndroidPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAndroidPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than parent; attachment,
    // if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.activity_android_permission, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAndroidPermissionBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Fetched as a View, so any widget with this id is accepted; the typed lookups around it
      // would instead fail with ClassCastException on a view of another class.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      return new ActivityAndroidPermissionBinding((ConstraintLayout) rootView, appName, cancel,
          cardView, line, message, setting);
    }
    // If cardView is absent, the checks stop there and the message ends with its full resource
    // name, com.beltenor:id/cardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
