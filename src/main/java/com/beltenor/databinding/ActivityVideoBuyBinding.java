/*
 * Binds the activity_video_buy layout, whose root is a LinearLayout, to seventeen typed child
 * fields covering the header, coupon, VIP-discount, duration, amount and save-button views.
 * Control runs the same way as in the other bindings: inflate builds the tree and hands its root
 * to bind, which finds each child by ID in a fixed order. bind stops at the first one missing and
 * otherwise builds the instance through the private constructor. The header is read through the
 * app-wide R.id.headerView constant, so its view type depends on this layout, not on the constant.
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
import com.norritor.TopBarWithAddView;

public final class ActivityVideoBuyBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the other layouts here, there is no separate public root field for
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonSave;

  @NonNull
  public final TextView couponDiscountAmount;

  @NonNull
  public final TextView couponInfo;

  @NonNull
  public final LinearLayout couponSeries;

  @NonNull
  public final TextView couponSeriesTitle;

  @NonNull
  public final TopBarWithAddView headerView;

  @NonNull
  public final TextView playDuration;

  @NonNull
  public final LinearLayout playDurationRoot;

  @NonNull
  public final LinearLayout viewCouponDiscount;

  @NonNull
  public final TextView viewCouponDiscountAmount;

  @NonNull
  public final TextView viewCouponDiscountTitle;

  @NonNull
  public final TextView viewOrderTitle;

  @NonNull
  public final TextView viewPayableAmount;

  @NonNull
  public final TextView viewTotalAmount;

  @NonNull
  public final LinearLayout viewVipDiscount;

  @NonNull
  public final TextView viewVipDiscountAmount;

  @NonNull
  public final TextView viewVipDiscountTitle;

  /**
   * Takes its eighteen arguments by position, twelve of them TextView. If two same-typed arguments
   * in bind's call are swapped, it still compiles but binds the wrong views, so the argument order
   * must match this parameter list exactly.
   */
  private ActivityVideoBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonSave,
      @NonNull TextView couponDiscountAmount, @NonNull TextView couponInfo,
      @NonNull LinearLayout couponSeries, @NonNull TextView couponSeriesTitle,
      @NonNull TopBarWithAddView headerView, @NonNull TextView playDuration,
      @NonNull LinearLayout playDurationRoot, @NonNull LinearLayout viewCouponDiscount,
      @NonNull TextView viewCouponDiscountAmount, @NonNull TextView viewCouponDiscountTitle,
      @NonNull TextView viewOrderTitle, @NonNull TextView viewPayableAmount,
      @NonNull TextView viewTotalAmount, @NonNull LinearLayout viewVipDiscount,
      @NonNull TextView viewVipDiscountAmount, @NonNull TextView viewVipDiscountTitle) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.couponDiscountAmount = couponDiscountAmount;
    this.couponInfo = couponInfo;
    this.couponSeries = couponSeries;
    this.couponSeriesTitle = couponSeriesTitle;
    this.headerView = headerView;
    this.playDuration = playDuration;
    this.playDurationRoot = playDurationRoot;
    this.viewCouponDiscount = viewCouponDiscount;
    this.viewCouponDiscountAmount = viewCouponDiscountAmount;
    this.viewCouponDiscountTitle = viewCouponDiscountTitle;
    this.viewOrderTitle = viewOrderTitle;
    this.viewPayableAmount = viewPayableAmount;
    this.viewTotalAmount = viewTotalAmount;
    this.viewVipDiscount = viewVipDiscount;
    this.viewVipDiscountAmount = viewVipDiscountAmount;
    this.viewVipDiscountTitle = viewVipDiscountTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used here for layout params. Attaching happens below, and with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_video_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBuyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.button_save;
      // findChildViewById is generic, and the result is cast to the declared type when it is
      // assigned. A view with this ID but the wrong class therefore fails with ClassCastException
      // here instead of taking the null branch.
      TextView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.coupon_discount_amount;
      TextView couponDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (couponDiscountAmount == null) {
        break missingId;
      }

      id = R.id.coupon_info;
      TextView couponInfo = ViewBindings.findChildViewById(rootView, id);
      if (couponInfo == null) {
        break missingId;
      }

      // The four LinearLayout lookups (couponSeries, playDurationRoot, viewCouponDiscount,
      // viewVipDiscount) are held in their own fields next to their TextView children, so callers
      // can reach the containers as well as their text.
      id = R.id.coupon_series;
      LinearLayout couponSeries = ViewBindings.findChildViewById(rootView, id);
      if (couponSeries == null) {
        break missingId;
      }

      id = R.id.coupon_series_title;
      TextView couponSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponSeriesTitle == null) {
        break missingId;
      }

      // This is the only lookup here with a camelCase ID, and it sits in the sequence where the
      // name sorts alphabetically, between coupon_series_title and play_duration.
      id = R.id.headerView;
      TopBarWithAddView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.play_duration;
      TextView playDuration = ViewBindings.findChildViewById(rootView, id);
      if (playDuration == null) {
        break missingId;
      }

      id = R.id.play_duration_root;
      LinearLayout playDurationRoot = ViewBindings.findChildViewById(rootView, id);
      if (playDurationRoot == null) {
        break missingId;
      }

      id = R.id.view_coupon_discount;
      LinearLayout viewCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponDiscount == null) {
        break missingId;
      }

      id = R.id.view_coupon_discount_amount;
      TextView viewCouponDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponDiscountAmount == null) {
        break missingId;
      }

      id = R.id.view_coupon_discount_title;
      TextView viewCouponDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponDiscountTitle == null) {
        break missingId;
      }

      id = R.id.view_order_title;
      TextView viewOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderTitle == null) {
        break missingId;
      }

      id = R.id.view_payable_amount;
      TextView viewPayableAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewPayableAmount == null) {
        break missingId;
      }

      id = R.id.view_total_amount;
      TextView viewTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalAmount == null) {
        break missingId;
      }

      id = R.id.view_vip_discount;
      LinearLayout viewVipDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewVipDiscount == null) {
        break missingId;
      }

      id = R.id.view_vip_discount_amount;
      TextView viewVipDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewVipDiscountAmount == null) {
        break missingId;
      }

      // The last lookup. Only when all seventeen children are found does control reach the
      // constructor call. If several are missing, only the earliest one in this order is reported.
      id = R.id.view_vip_discount_title;
      TextView viewVipDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewVipDiscountTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a LinearLayout
      // therefore throws ClassCastException only once all children were found.
      return new ActivityVideoBuyBinding((LinearLayout) rootView, buttonSave, couponDiscountAmount,
          couponInfo, couponSeries, couponSeriesTitle, headerView, playDuration, playDurationRoot,
          viewCouponDiscount, viewCouponDiscountAmount, viewCouponDiscountTitle, viewOrderTitle,
          viewPayableAmount, viewTotalAmount, viewVipDiscount, viewVipDiscountAmount,
          viewVipDiscountTitle);
    }
    // id still holds the ID from the failed lookup that caused the break, and getResourceName
    // turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
