/*
 * Gives typed, final references to the send-SMS text, the header and the two text inputs of the
 * second phone-edit layout. The inflate overloads inflate R.layout.activity_edit_phone_next and
 * pass the tree to bind. bind resolves the four views by ID in a fixed order and builds the
 * binding only when every one is present. The first absent ID ends binding with a
 * NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.norritor.TopBarWithAddView;

public final class ActivityEditPhoneNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonSendSms;

  @NonNull
  public final TopBarWithAddView headerView;

  /**
   * Typed as EditText rather than TextView, so callers can work with the editable field without
   * casting; smsCaptchaCode shares this type.
   */
  @NonNull
  public final EditText newPhone;

  @NonNull
  public final EditText smsCaptchaCode;

  private ActivityEditPhoneNextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonSendSms, @NonNull TopBarWithAddView headerView,
      @NonNull EditText newPhone, @NonNull EditText smsCaptchaCode) {
    this.rootView = rootView;
    this.buttonSendSms = buttonSendSms;
    this.headerView = headerView;
    this.newPhone = newPhone;
    this.smsCaptchaCode = smsCaptchaCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPhoneNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPhoneNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_phone_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPhoneNextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup uses the ID exactly as declared in R.id, snake_case or camelCase, while the
      // matching field always takes a camelCase name.
      id = R.id.button_send_sms;
      TextView buttonSendSms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSendSms == null) {
        break missingId;
      }

      id = R.id.headerView;
      TopBarWithAddView headerView = (TopBarWithAddView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.newPhone;
      EditText newPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (newPhone == null) {
        break missingId;
      }

      id = R.id.sms_captcha_code;
      EditText smsCaptchaCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (smsCaptchaCode == null) {
        break missingId;
      }

      return new ActivityEditPhoneNextBinding((LinearLayout) rootView, buttonSendSms, headerView,
          newPhone, smsCaptchaCode);
    }
    // Reached only through a break from the block above, with id holding the ID that failed; for
    // example, it holds R.id.newPhone when that view is absent but the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
