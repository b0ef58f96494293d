/*
 * Gives typed, final references to the three child views of the edit-phone layout, whose root is a
 * LinearLayout. The inflate overloads inflate R.layout.activity_edit_phone and pass the result to
 * bind. bind finds each view by ID and returns a binding only when all three exist; otherwise it
 * throws a NullPointerException naming the missing ID.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.norritor.TopBarView;

public final class ActivityEditPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonUpdatePhone;

  @NonNull
  public final TopBarView headerView;

  @NonNull
  public final TextView phoneNumber;

  private ActivityEditPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonUpdatePhone, @NonNull TopBarView headerView,
      @NonNull TextView phoneNumber) {
    this.rootView = rootView;
    this.buttonUpdatePhone = buttonUpdatePhone;
    this.headerView = headerView;
    this.phoneNumber = phoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_phone, parent, false);
    // addView is called on parent directly, so passing true for attachToParent requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, so if both button_updatePhone and phoneNumber are absent the
      // exception names only button_updatePhone.
      id = R.id.button_updatePhone;
      TextView buttonUpdatePhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdatePhone == null) {
        break missingId;
      }

      id = R.id.header_view;
      TopBarView headerView = (TopBarView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another ViewGroup fails
      // with ClassCastException even when all IDs resolve.
      return new ActivityEditPhoneBinding((LinearLayout) rootView, buttonUpdatePhone, headerView,
          phoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
