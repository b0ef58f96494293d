/*
 * Binds fourteen children of the activity_me_account_safe layout, four TextViews, five
 * LinearLayouts, four plain Views and a TopBarView header, to public final fields of a
 * ConstraintLayout-rooted binding. Both inflate overloads inflate detached, attach to a parent
 * only on request and pass the root to bind. bind resolves the ids one after another and either
 * builds the binding with every field set or stops at the first missing id and throws a
 * NullPointerException carrying its resource name. Unlike the LatestPractise and LogDetail
 * bindings, it has no public field aliasing the root view.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.norritor.TopBarView;

public final class ActivityMeAccountSafeBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed ConstraintLayout, so the cast in bind must hold for any view
   * passed to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beltenorAccountText;

  @NonNull
  public final TextView bindText;

  @NonNull
  public final LinearLayout delete;

  /**
   * A TopBarView, not the TopBarWithAddView used as header in the other bindings, so code shared
   * across these screens cannot assume one header type.
   */
  @NonNull
  public final TopBarView header;

  @NonNull
  public final View line;

  /**
   * line, line1, line2 and line3 are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final LinearLayout thirdAccountBinding;

  @NonNull
  public final TextView thirdAccountBindingText;

  @NonNull
  public final LinearLayout unRegisterAccount;

  @NonNull
  public final LinearLayout updatePassword;

  @NonNull
  public final LinearLayout updatePhoneNumber;

  /**
   * Private: the only construction path is bind, which supplies every argument non-null.
   */
  private ActivityMeAccountSafeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beltenorAccountText, @NonNull TextView bindText,
      @NonNull LinearLayout delete, @NonNull TopBarView header, @NonNull View line,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull TextView phoneNumber,
      @NonNull LinearLayout thirdAccountBinding, @NonNull TextView thirdAccountBindingText,
      @NonNull LinearLayout unRegisterAccount, @NonNull LinearLayout updatePassword,
      @NonNull LinearLayout updatePhoneNumber) {
    this.rootView = rootView;
    this.beltenorAccountText = beltenorAccountText;
    this.bindText = bindText;
    this.delete = delete;
    this.header = header;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.phoneNumber = phoneNumber;
    this.thirdAccountBinding = thirdAccountBinding;
    this.thirdAccountBindingText = thirdAccountBindingText;
    this.unRegisterAccount = unRegisterAccount;
    this.updatePassword = updatePassword;
    this.updatePhoneNumber = updatePhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root instead of parent, which
    // is what bind and getRoot expect.
    View root = inflater.inflate(R.layout.activity_me_account_safe, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null; callers asking to attach must pass a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeAccountSafeBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in declaration order and the chain is all-or-nothing, so no partly
    // filled binding is ever returned.
    missingId: {
      id = R.id.beltenorAccountText;
      TextView beltenorAccountText = ViewBindings.findChildViewById(rootView, id);
      if (beltenorAccountText == null) {
        break missingId;
      }

      id = R.id.bindText;
      TextView bindText = ViewBindings.findChildViewById(rootView, id);
      if (bindText == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.thirdAccountBinding;
      LinearLayout thirdAccountBinding = ViewBindings.findChildViewById(rootView, id);
      if (thirdAccountBinding == null) {
        break missingId;
      }

      id = R.id.thirdAccountBindingText;
      TextView thirdAccountBindingText = ViewBindings.findChildViewById(rootView, id);
      if (thirdAccountBindingText == null) {
        break missingId;
      }

      id = R.id.unRegisterAccount;
      LinearLayout unRegisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (unRegisterAccount == null) {
        break missingId;
      }

      id = R.id.updatePassword;
      LinearLayout updatePassword = ViewBindings.findChildViewById(rootView, id);
      if (updatePassword == null) {
        break missingId;
      }

      id = R.id.updatePhoneNumber;
      LinearLayout updatePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (updatePhoneNumber == null) {
        break missingId;
      }

      // rootView is cast only here, after all fourteen lookups, so a missing child is reported
      // ahead of a wrong root type.
      return new ActivityMeAccountSafeBinding((ConstraintLayout) rootView, beltenorAccountText,
          bindText, delete, header, line, line1, line2, line3, phoneNumber, thirdAccountBinding,
          thirdAccountBindingText, unRegisterAccount, updatePassword, updatePhoneNumber);
    }
    // id still holds the failed lookup, giving a name such as "com.beltenor:id/beltenorAccountText"
    // in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only updatePhoneNumber is absent, thirteen lookups succeed and the message
    // ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
