/*
 * Binds the activity_auth_captcha_code_edit layout to typed fields, among them a
 * CaptchaCodeEditView and a TopBarView. inflate builds the tree from the layout and passes its
 * root to bind; bind looks up six children by id under a ConstraintLayout root and gives them to
 * the private constructor, the only way an instance is made. A missing child stops bind at that id
 * with a NullPointerException naming it.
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
import com.beltenor.view.CaptchaCodeEditView;
import com.norritor.TopBarView;

public final class ActivityAuthCaptchaCodeEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaptchaCodeEditView captchaCodeEditView;

  @NonNull
  public final TextView countDownTimer;

  @NonNull
  public final TopBarView headerView;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView text1;

  private ActivityAuthCaptchaCodeEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaptchaCodeEditView captchaCodeEditView, @NonNull TextView countDownTimer,
      @NonNull TopBarView headerView, @NonNull TextView next, @NonNull TextView phoneNumber,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.captchaCodeEditView = captchaCodeEditView;
    this.countDownTimer = countDownTimer;
    this.headerView = headerView;
    this.next = next;
    this.phoneNumber = phoneNumber;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthCaptchaCodeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthCaptchaCodeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout parameters while
    // still returning the root itself, not parent, for bind.
    View root = inflater.inflate(R.layout.activity_auth_captcha_code_edit, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthCaptchaCodeEditBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.captchaCodeEditView;
      // findChildViewById returns its result cast to the receiving type, so a view with this id
      // but another class throws ClassCastException rather than being treated as missing.
      CaptchaCodeEditView captchaCodeEditView = ViewBindings.findChildViewById(rootView, id);
      if (captchaCodeEditView == null) {
        break missingId;
      }

      id = R.id.countDownTimer;
      TextView countDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimer == null) {
        break missingId;
      }

      id = R.id.headerView;
      TopBarView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; it runs only after all six
      // lookups succeed.
      return new ActivityAuthCaptchaCodeEditBinding((ConstraintLayout) rootView,
          captchaCodeEditView, countDownTimer, headerView, next, phoneNumber, text1);
    }
    // If next and text1 are both missing, the lookups stop at next, so only com.beltenor:id/next
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
